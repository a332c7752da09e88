/*
 * Binds the five views of the quoting-list card holder: the card itself, the countdown view, and
 * the serial, time and content texts. Each is found by its required id in the inflated row and
 * cast to the field's type. A missing id or mismatched type stops binding with an error naming the
 * field, and unbind() clears all five fields.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.widget.TimeTextView;

public class QuotingListAdapter$QuoteListViewHolder$$ViewBinder<T extends QuotingListAdapter.QuoteListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    // card_item becomes a CardView and quote_listitem_time a TimeTextView, because castView takes
    // the target type from the field being assigned.
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.quote_listitem_time, "field 'quote_listitem_time'");
    target.quote_listitem_time = finder.castView(view, R.id.quote_listitem_time, "field 'quote_listitem_time'");
    view = finder.findRequiredView(source, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    target.txt_sure_order_serial = finder.castView(view, R.id.txt_sure_order_serial, "field 'txt_sure_order_serial'");
    view = finder.findRequiredView(source, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    target.txt_sure_order_time = finder.castView(view, R.id.txt_sure_order_time, "field 'txt_sure_order_time'");
    view = finder.findRequiredView(source, R.id.txt_product_content, "field 'txt_product_content'");
    target.txt_product_content = finder.castView(view, R.id.txt_product_content, "field 'txt_product_content'");
  }

  @Override public void unbind(T target) {
    target.card_item = null;
    target.quote_listitem_time = null;
    target.txt_sure_order_serial = null;
    target.txt_sure_order_time = null;
    target.txt_product_content = null;
  }
}
