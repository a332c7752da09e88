/*
 * Fills the five view fields of QuoteLostListAdapter's holder from a row view, and clears them
 * again. bind finds each id in the source and casts it to the field's type: CardView for
 * card_item, Button for btn_lost_reealse and TextView for the rest. unbind nulls each field. The
 * ids and types must agree with the holder's @Bind fields and the inflated layout, since a missing
 * id or a wrong class fails during binding.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteLostListAdapter$ViewHolder$$ViewBinder<T extends QuoteLostListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    target.txt_sure_order_serial = finder.castView(view, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    view = finder.findRequiredView(source, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    target.txt_sure_order_time = finder.castView(view, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    view = finder.findRequiredView(source, R.id.txt_product_content, "field 'txt_product_content'");
    target.txt_product_content = finder.castView(view, R.id.txt_product_content, "field 'txt_product_content'");
    view = finder.findRequiredView(source, R.id.btn_lost_reealse, "field 'btn_lost_reealse'");
    target.btn_lost_reealse = finder.castView(view, R.id.btn_lost_reealse, "field 'btn_lost_reealse'");
  }

  /**
   * Only drops the holder's references. Listeners that the adapter set on these views stay
   * attached to the views.
   */
  @Override public void unbind(T target) {
    target.card_item = null;
    target.txt_sure_order_serial = null;
    target.txt_sure_order_time = null;
    target.txt_product_content = null;
    target.btn_lost_reealse = null;
  }
}
