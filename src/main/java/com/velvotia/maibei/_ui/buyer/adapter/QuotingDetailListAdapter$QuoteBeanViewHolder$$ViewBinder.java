/*
 * Fills the nine view fields of the detail-list row holder from an inflated row, and clears them
 * again. bind() runs when the holder's constructor calls ButterKnife.bind(this, itemView). For
 * each field it finds the view by its resource id in source and casts it to the field's declared
 * type, so every id must exist in the row layout. unbind() sets the same nine fields to null,
 * which drops the holder's references to the row's views.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuotingDetailListAdapter$QuoteBeanViewHolder$$ViewBinder<T extends QuotingDetailListAdapter.QuoteBeanViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an id is missing from
   * source. castView fails the same way when the view's type does not match the field. Layout and
   * field declarations therefore have to change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_item_index, "field 'detail_item_index'");
    target.detail_item_index = finder.castView(view, R.id.detail_item_index, "field 'detail_item_index'");
    view = finder.findRequiredView(source, R.id.detail_item_model, "field 'detail_item_model'");
    target.detail_item_model = finder.castView(view, R.id.detail_item_model, "field 'detail_item_model'");
    view = finder.findRequiredView(source, R.id.detail_item_spec, "field 'detail_item_spec'");
    target.detail_item_spec = finder.castView(view, R.id.detail_item_spec, "field 'detail_item_spec'");
    view = finder.findRequiredView(source, R.id.detail_item_voltage, "field 'detail_item_voltage'");
    target.detail_item_voltage = finder.castView(view, R.id.detail_item_voltage, "field 'detail_item_voltage'");
    view = finder.findRequiredView(source, R.id.detail_item_require, "field 'detail_item_require'");
    target.detail_item_require = finder.castView(view, R.id.detail_item_require, "field 'detail_item_require'");
    // castView takes its type from the field, so this id is cast to LinearLayout while the others
    // are cast to TextView; the adapter needs this container so it can hide the whole requirement
    // row.
    view = finder.findRequiredView(source, R.id.detail_item_require_layout, "field 'detail_item_require_layout'");
    target.detail_item_require_layout = finder.castView(view, R.id.detail_item_require_layout, "field 'detail_item_require_layout'");
    view = finder.findRequiredView(source, R.id.detail_item_num, "field 'detail_item_num'");
    target.detail_item_num = finder.castView(view, R.id.detail_item_num, "field 'detail_item_num'");
    view = finder.findRequiredView(source, R.id.detail_item_unit, "field 'detail_item_unit'");
    target.detail_item_unit = finder.castView(view, R.id.detail_item_unit, "field 'detail_item_unit'");
    view = finder.findRequiredView(source, R.id.detail_item_deliver, "field 'detail_item_deliver'");
    target.detail_item_deliver = finder.castView(view, R.id.detail_item_deliver, "field 'detail_item_deliver'");
  }

  /**
   * Clears exactly the fields bind() set, so a field added to one method must also be added to the
   * other.
   */
  @Override public void unbind(T target) {
    target.detail_item_index = null;
    target.detail_item_model = null;
    target.detail_item_spec = null;
    target.detail_item_voltage = null;
    target.detail_item_require = null;
    target.detail_item_require_layout = null;
    target.detail_item_num = null;
    target.detail_item_unit = null;
    target.detail_item_deliver = null;
  }
}
