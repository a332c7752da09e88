/*
 * Attaches the name and number TextViews of a user-data grid cell to the holder's fields, failing
 * with the quoted field description if either id is missing from source; unbind nulls both so the
 * holder drops its views.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class UserDataGridAdapter$RequireListViewHolder$$ViewBinder<T extends UserDataGridAdapter.RequireListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_data_item_name, "field 'user_data_item_name'");
    target.user_data_item_name = finder.castView(view, R.id.user_data_item_name, "field 'user_data_item_name'");
    view = finder.findRequiredView(source, R.id.user_data_item_num, "field 'user_data_item_num'");
    target.user_data_item_num = finder.castView(view, R.id.user_data_item_num, "field 'user_data_item_num'");
  }

  @Override public void unbind(T target) {
    target.user_data_item_name = null;
    target.user_data_item_num = null;
  }
}
