/*
 * Copies six child views of a seller order row onto the matching fields of a QuoteListViewHolder,
 * and clears them again later. bind looks up each id in the source view through the ButterKnife
 * finder and casts the view to the field's type. unbind sets the same six fields to null so that
 * the holder no longer holds the views.
 */
package com.velvotia.maibei._ui.seller.order;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerOrderListAdapter$QuoteListViewHolder$$ViewBinder<T extends com.velvotia.maibei._ui.seller.order.SellerOrderListAdapter.QuoteListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks this id, so
    // every id bound here must exist in seller_order_listitem.
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.order_listitem_btn, "field 'order_listitem_btn'");
    target.order_listitem_btn = finder.castView(view, R.id.order_listitem_btn, "field 'order_listitem_btn'");
    view = finder.findRequiredView(source, R.id.order_listitem_time, "field 'order_listitem_time'");
    target.order_listitem_time = finder.castView(view, R.id.order_listitem_time, "field 'order_listitem_time'");
    view = finder.findRequiredView(source, R.id.order_listitem_serial, "field 'order_listitem_serial'");
    target.order_listitem_serial = finder.castView(view, R.id.order_listitem_serial, "field 'order_listitem_serial'");
    view = finder.findRequiredView(source, R.id.order_listitem_content, "field 'order_listitem_content'");
    target.order_listitem_content = finder.castView(view, R.id.order_listitem_content, "field 'order_listitem_content'");
    view = finder.findRequiredView(source, R.id.order_listitem_price, "field 'order_listitem_price'");
    target.order_listitem_price = finder.castView(view, R.id.order_listitem_price, "field 'order_listitem_price'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; listeners that the adapter set on these views stay on the views
    // themselves.
    target.card_item = null;
    target.order_listitem_btn = null;
    target.order_listitem_time = null;
    target.order_listitem_serial = null;
    target.order_listitem_content = null;
    target.order_listitem_price = null;
  }
}
