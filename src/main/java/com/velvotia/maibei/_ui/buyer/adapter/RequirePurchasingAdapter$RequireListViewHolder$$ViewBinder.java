/*
 * Connects a RequireListViewHolder to its item view: bind looks up the txt_purchase_requirement
 * view by id and stores it in the holder's field, and unbind clears that field again.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class RequirePurchasingAdapter$RequireListViewHolder$$ViewBinder<T extends RequirePurchasingAdapter.RequireListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_purchase_requirement, "field 'txt_purchase_requirement'");
    target.txt_purchase_requirement = finder.castView(view, R.id.txt_purchase_requirement, "field 'txt_purchase_requirement'");
  }

  @Override public void unbind(T target) {
    target.txt_purchase_requirement = null;
  }
}
