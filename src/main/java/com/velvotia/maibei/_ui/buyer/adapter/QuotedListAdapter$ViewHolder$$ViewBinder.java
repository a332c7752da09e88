/*
 * Fills the six view fields of QuotedListAdapter's holder from a row view, and clears them again.
 * bind looks each id up in the source and casts it to the field's declared type. So card_item must
 * be a CardView and the rest TextViews in fragment_bargain_quoted_listitem. A missing id or a view
 * of another class fails at that step, with an error naming the field. unbind nulls the same six
 * fields, releasing the holder's references to the row views.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuotedListAdapter$ViewHolder$$ViewBinder<T extends QuotedListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    // Each find-and-cast pair touches only its own field, so the lookup order has no effect on the
    // result.
    view = finder.findRequiredView(source, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    target.txt_sure_order_time = finder.castView(view, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    view = finder.findRequiredView(source, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    target.txt_sure_order_serial = finder.castView(view, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    view = finder.findRequiredView(source, R.id.txt_product_content, "field 'txt_product_content'");
    target.txt_product_content = finder.castView(view, R.id.txt_product_content, "field 'txt_product_content'");
    view = finder.findRequiredView(source, R.id.txt_supplier_num, "field 'txt_supplier_num'");
    target.txt_supplier_num = finder.castView(view, R.id.txt_supplier_num, "field 'txt_supplier_num'");
    view = finder.findRequiredView(source, R.id.txt_quoted_time, "field 'txt_quoted_time'");
    target.txt_quoted_time = finder.castView(view, R.id.txt_quoted_time, "field 'txt_quoted_time'");
  }

  @Override public void unbind(T target) {
    target.card_item = null;
    target.txt_sure_order_time = null;
    target.txt_sure_order_serial = null;
    target.txt_product_content = null;
    target.txt_supplier_num = null;
    target.txt_quoted_time = null;
  }
}
