/*
 * Binds the four views of an unread-message row to the holder's fields and clears them again. bind
 * looks up each id in source with findRequiredView, which fails with the quoted field description
 * if the id is absent, then casts the view to the field's type; unbind nulls the same fields so
 * the holder stops referencing the views.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerUnreadMessageListAdapter$UnreadListViewHolder$$ViewBinder<T extends SellerUnreadMessageListAdapter.UnreadListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.message_listitem_title, "field 'message_listitem_title'");
    target.message_listitem_title = finder.castView(view, R.id.message_listitem_title, "field 'message_listitem_title'");
    view = finder.findRequiredView(source, R.id.message_listitem_content, "field 'message_listitem_content'");
    target.message_listitem_content = finder.castView(view, R.id.message_listitem_content, "field 'message_listitem_content'");
    view = finder.findRequiredView(source, R.id.message_listitem_time, "field 'message_listitem_time'");
    target.message_listitem_time = finder.castView(view, R.id.message_listitem_time, "field 'message_listitem_time'");
  }

  /**
   * Must null exactly the fields bind set, so adding a view to the holder means editing both
   * methods.
   */
  @Override public void unbind(T target) {
    target.card_item = null;
    target.message_listitem_title = null;
    target.message_listitem_content = null;
    target.message_listitem_time = null;
  }
}
