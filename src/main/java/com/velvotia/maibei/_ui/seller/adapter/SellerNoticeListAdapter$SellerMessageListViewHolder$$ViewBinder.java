/*
 * Fills a SellerNoticeListAdapter.SellerMessageListViewHolder from one notice item. The card and
 * the title, time and content texts are looked up by id, cast to their field types and assigned,
 * and unbind sets all four to null. The holder shares its name with the message adapter's holder,
 * but it belongs to the notice adapter and adds a content field.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerNoticeListAdapter$SellerMessageListViewHolder$$ViewBinder<T extends SellerNoticeListAdapter.SellerMessageListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A notice layout that lacks any of the four ids throws at the first missing one.
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.notice_listitem_title, "field 'notice_listitem_title'");
    target.notice_listitem_title = finder.castView(view, R.id.notice_listitem_title, "field 'notice_listitem_title'");
    view = finder.findRequiredView(source, R.id.notice_listitem_time, "field 'notice_listitem_time'");
    target.notice_listitem_time = finder.castView(view, R.id.notice_listitem_time, "field 'notice_listitem_time'");
    view = finder.findRequiredView(source, R.id.notice_listitem_content, "field 'notice_listitem_content'");
    target.notice_listitem_content = finder.castView(view, R.id.notice_listitem_content, "field 'notice_listitem_content'");
  }

  @Override
  public void unbind(T target) {
    target.card_item = null;
    target.notice_listitem_title = null;
    target.notice_listitem_time = null;
    target.notice_listitem_content = null;
  }
}
