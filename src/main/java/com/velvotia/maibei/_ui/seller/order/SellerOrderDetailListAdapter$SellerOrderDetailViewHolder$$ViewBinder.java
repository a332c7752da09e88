/*
 * Binds the twelve views of one order item row onto the fields of the adapter's view holder. The
 * holder's constructor calls bind with the inflated row as source. Ten of the views are text
 * fields showing the row index, model, spec, voltage, quantity, unit, delivery date, unit price,
 * subtotal and special requirement. The other two are layout containers that the adapter shows or
 * hides as a whole. unbind sets every one of the twelve fields back to null and touches nothing
 * else.
 */
package com.velvotia.maibei._ui.seller.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerOrderDetailListAdapter$SellerOrderDetailViewHolder$$ViewBinder<T extends SellerOrderDetailListAdapter.SellerOrderDetailViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id inside the row view and cast to its field's type. A
   * missing id raises an error that names the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Shows the 1-based row number that the adapter writes.
    view = finder.findRequiredView(source, R.id.order_detail_item_index, "field 'order_detail_item_index'");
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
    // Receives the delivery date that the adapter derives from the item's creation date.
    view = finder.findRequiredView(source, R.id.order_detail_item_delivery, "field 'order_detail_item_delivery'");
    target.order_detail_item_delivery = finder.castView(view, R.id.order_detail_item_delivery, "field 'order_detail_item_delivery'");
    view = finder.findRequiredView(source, R.id.order_detail_item_price, "field 'order_detail_item_price'");
    target.order_detail_item_price = finder.castView(view, R.id.order_detail_item_price, "field 'order_detail_item_price'");
    view = finder.findRequiredView(source, R.id.order_detail_item_subtotal, "field 'order_detail_item_subtotal'");
    target.order_detail_item_subtotal = finder.castView(view, R.id.order_detail_item_subtotal, "field 'order_detail_item_subtotal'");
    // Cast to a LinearLayout; the adapter hides it on every bind.
    view = finder.findRequiredView(source, R.id.order_detail_item_deliver_layout, "field 'order_detail_item_deliver_layout'");
    target.order_detail_item_deliver_layout = finder.castView(view, R.id.order_detail_item_deliver_layout, "field 'order_detail_item_deliver_layout'");
    // Holds the requirement text; it is shown only while its enclosing require layout is visible.
    view = finder.findRequiredView(source, R.id.order_detail_item_special, "field 'order_detail_item_special'");
    target.order_detail_item_special = finder.castView(view, R.id.order_detail_item_special, "field 'order_detail_item_special'");
    // Container for the requirement row, which the adapter toggles by whether the item has a
    // requirement.
    view = finder.findRequiredView(source, R.id.order_detail_item_require_layout, "field 'order_detail_item_require_layout'");
    target.order_detail_item_require_layout = finder.castView(view, R.id.order_detail_item_require_layout, "field 'order_detail_item_require_layout'");
  }

  /**
   * Only field references are cleared; the views themselves are left unchanged.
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
    target.order_detail_item_deliver_layout = null;
    target.order_detail_item_special = null;
    target.order_detail_item_require_layout = null;
  }
}
