/*
 * Fills the eight TextView fields of a SupplierDetailListAdapter row holder from its item view,
 * and clears them again. bind treats each field the same way: findRequiredView looks the view up
 * by id under source, and castView casts it to the field's type. Either step fails with an error
 * that quotes the field name, so all eight ids must exist in the row layout. The local view is
 * reused for each lookup. unbind sets all eight fields back to null so the holder no longer keeps
 * the views.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SupplierDetailListAdapter$RecommendListViewHolder$$ViewBinder<T extends SupplierDetailListAdapter.RecommendListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted string is used only in the error message when the lookup or cast fails, to say
    // which field could not be bound.
    view = finder.findRequiredView(source, R.id.supplier_detail_item_index, "field 'supplier_detail_item_index'");
    target.supplier_detail_item_index = finder.castView(view, R.id.supplier_detail_item_index, "field 'supplier_detail_item_index'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_model, "field 'supplier_detail_item_model'");
    target.supplier_detail_item_model = finder.castView(view, R.id.supplier_detail_item_model, "field 'supplier_detail_item_model'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_spec, "field 'supplier_detail_item_spec'");
    target.supplier_detail_item_spec = finder.castView(view, R.id.supplier_detail_item_spec, "field 'supplier_detail_item_spec'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_voltage, "field 'supplier_detail_item_voltage'");
    target.supplier_detail_item_voltage = finder.castView(view, R.id.supplier_detail_item_voltage, "field 'supplier_detail_item_voltage'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_num, "field 'supplier_detail_item_num'");
    target.supplier_detail_item_num = finder.castView(view, R.id.supplier_detail_item_num, "field 'supplier_detail_item_num'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_unit, "field 'supplier_detail_item_unit'");
    target.supplier_detail_item_unit = finder.castView(view, R.id.supplier_detail_item_unit, "field 'supplier_detail_item_unit'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_price, "field 'supplier_detail_item_price'");
    target.supplier_detail_item_price = finder.castView(view, R.id.supplier_detail_item_price, "field 'supplier_detail_item_price'");
    view = finder.findRequiredView(source, R.id.supplier_detail_item_subprice, "field 'supplier_detail_item_subprice'");
    target.supplier_detail_item_subprice = finder.castView(view, R.id.supplier_detail_item_subprice, "field 'supplier_detail_item_subprice'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields is all unbind does; the views themselves are left as they are.
    target.supplier_detail_item_index = null;
    target.supplier_detail_item_model = null;
    target.supplier_detail_item_spec = null;
    target.supplier_detail_item_voltage = null;
    target.supplier_detail_item_num = null;
    target.supplier_detail_item_unit = null;
    target.supplier_detail_item_price = null;
    target.supplier_detail_item_subprice = null;
  }
}
