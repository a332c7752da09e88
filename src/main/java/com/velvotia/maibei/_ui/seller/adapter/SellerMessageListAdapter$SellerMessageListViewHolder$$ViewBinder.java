/*
 * Fills a SellerMessageListAdapter.SellerMessageListViewHolder from one message item. The card,
 * title and time views are looked up by id, cast and stored, and unbind clears the three fields
 * again.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerMessageListAdapter$SellerMessageListViewHolder$$ViewBinder<T extends SellerMessageListAdapter.SellerMessageListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws if the item layout passed to the adapter lacks this id, so any layout
    // given to it must contain all three ids.
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.message_listitem_title, "field 'message_listitem_title'");
    target.message_listitem_title = finder.castView(view, R.id.message_listitem_title, "field 'message_listitem_title'");
    view = finder.findRequiredView(source, R.id.message_listitem_time, "field 'message_listitem_time'");
    target.message_listitem_time = finder.castView(view, R.id.message_listitem_time, "field 'message_listitem_time'");
  }

  @Override
  public void unbind(T target) {
    target.card_item = null;
    target.message_listitem_title = null;
    target.message_listitem_time = null;
  }
}
