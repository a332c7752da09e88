/*
 * Fills a SellerApplyListAdapter.PendingListViewHolder from one application list item. The card
 * and the time, content and status texts are looked up by id, cast to the field types and
 * assigned, and unbind sets all four fields back to null.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerApplyListAdapter$PendingListViewHolder$$ViewBinder<T extends SellerApplyListAdapter.PendingListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id or a view of the wrong type throws here instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.apply_item_time, "field 'apply_item_time'");
    target.apply_item_time = finder.castView(view, R.id.apply_item_time, "field 'apply_item_time'");
    view = finder.findRequiredView(source, R.id.apply_item_content, "field 'apply_item_content'");
    target.apply_item_content = finder.castView(view, R.id.apply_item_content, "field 'apply_item_content'");
    view = finder.findRequiredView(source, R.id.apply_item_status, "field 'apply_item_status'");
    target.apply_item_status = finder.castView(view, R.id.apply_item_status, "field 'apply_item_status'");
  }

  @Override
  public void unbind(T target) {
    target.card_item = null;
    target.apply_item_time = null;
    target.apply_item_content = null;
    target.apply_item_status = null;
  }
}
