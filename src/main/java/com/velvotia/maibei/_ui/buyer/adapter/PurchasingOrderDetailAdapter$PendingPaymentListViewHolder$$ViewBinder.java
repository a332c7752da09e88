/*
 * Fills the thirteen view fields of PurchasingOrderDetailAdapter's row holder from a row view, and
 * clears them again. bind looks up each id in the source through the Finder, then castView
 * converts the found View to the field's declared type. So every TextView field must map to a
 * TextView, and the require layout must map to a LinearLayout. unbind sets the same fields back to
 * null. The fields set here and in unbind must match the @Bind fields on the holder, so adding or
 * renaming one means changing all three places.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class PurchasingOrderDetailAdapter$PendingPaymentListViewHolder$$ViewBinder<T extends PurchasingOrderDetailAdapter.PendingPaymentListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called with the holder as target and its item view as source. The quoted string passed with
   * each id is only the field description that ButterKnife puts into its error message when a
   * lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every id must
    // exist in order_detail_listitem's view tree.
    view = finder.findRequiredView(source, R.id.order_detail_item_index, "field 'order_detail_item_index'");
    // castView casts to the target field's type. A view of another class under this id fails here
    // with an error naming the field, rather than with a ClassCastException somewhere later.
    target.order_detail_item_index = finder.castView(view, R.id.order_detail_item_index, "field 'order_detail_item_index'");
    view = finder.findRequiredView(source, R.id.order_detail_item_model, "field 'order_detail_item_model'");
    target.order_detail_item_model = finder.castView(view, R.id.order_detail_item_model, "field 'order_detail_item_model'");
    view = finder.findRequiredView(source, R.id.order_detail_item_spec, "field 'order_detail_item_spec'");
    target.order_detail_item_spec = finder.castView(view, R.id.order_detail_item_spec, "field 'order_detail_item_spec'");
    view = finder.findRequiredView(source, R.id.order_detail_item_voltage, "field 'order_detail_item_voltage'");
    target.order_detail_item_voltage = finder.castView(view, R.id.order_detail_item_voltage, "field 'order_detail_item_voltage'");
    view = finder.findRequiredView(source, R.id.order_detail_item_num, "field 'order_detail_item_num'");
    target.order_detail_item_num = finder.castView(view, R.id.order_detail_item_num, "field 'order_detail_item_num'");
    view = finder.findRequiredView(source, R.id.order_detail_item_unit, "field 'order_detail_item_unit'");
    target.order_detail_item_unit = finder.castView(view, R.id.order_detail_item_unit, "field 'order_detail_item_unit'");
    view = finder.findRequiredView(source, R.id.order_detail_item_delivery, "field 'order_detail_item_delivery'");
    target.order_detail_item_delivery = finder.castView(view, R.id.order_detail_item_delivery, "field 'order_detail_item_delivery'");
    view = finder.findRequiredView(source, R.id.order_detail_item_price, "field 'order_detail_item_price'");
    target.order_detail_item_price = finder.castView(view, R.id.order_detail_item_price, "field 'order_detail_item_price'");
    view = finder.findRequiredView(source, R.id.order_detail_item_subtotal, "field 'order_detail_item_subtotal'");
    target.order_detail_item_subtotal = finder.castView(view, R.id.order_detail_item_subtotal, "field 'order_detail_item_subtotal'");
    view = finder.findRequiredView(source, R.id.order_detail_item_shippedLastestNum, "field 'order_detail_item_shippedLastestNum'");
    target.order_detail_item_shippedLastestNum = finder.castView(view, R.id.order_detail_item_shippedLastestNum, "field 'order_detail_item_shippedLastestNum'");
    view = finder.findRequiredView(source, R.id.order_detail_item_shippedHasNum, "field 'order_detail_item_shippedHasNum'");
    target.order_detail_item_shippedHasNum = finder.castView(view, R.id.order_detail_item_shippedHasNum, "field 'order_detail_item_shippedHasNum'");
    view = finder.findRequiredView(source, R.id.order_detail_item_special, "field 'order_detail_item_special'");
    target.order_detail_item_special = finder.castView(view, R.id.order_detail_item_special, "field 'order_detail_item_special'");
    view = finder.findRequiredView(source, R.id.order_detail_item_require_layout, "field 'order_detail_item_require_layout'");
    // This is the only non-TextView field. The adapter shows or hides it as a whole, depending on
    // whether the item has a require value.
    target.order_detail_item_require_layout = finder.castView(view, R.id.order_detail_item_require_layout, "field 'order_detail_item_require_layout'");
  }

  /**
   * Nulls each field bound above so the holder keeps no references to the row's views once
   * unbound. Only the fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.order_detail_item_index = null;
    target.order_detail_item_model = null;
    target.order_detail_item_spec = null;
    target.order_detail_item_voltage = null;
    target.order_detail_item_num = null;
    target.order_detail_item_unit = null;
    target.order_detail_item_delivery = null;
    target.order_detail_item_price = null;
    target.order_detail_item_subtotal = null;
    target.order_detail_item_shippedLastestNum = null;
    target.order_detail_item_shippedHasNum = null;
    target.order_detail_item_special = null;
    target.order_detail_item_require_layout = null;
  }
}
