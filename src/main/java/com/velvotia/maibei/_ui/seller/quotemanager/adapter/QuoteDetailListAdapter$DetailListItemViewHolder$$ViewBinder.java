/*
 * Binds a DetailListItemViewHolder's two item views: bind looks up quote_detail_listitem_quoteview
 * and quote_detail_listitem_checkbox as required views and casts each into the field of the same
 * name, and unbind clears both to null.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteDetailListAdapter$DetailListItemViewHolder$$ViewBinder<T extends QuoteDetailListAdapter.DetailListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quote_detail_listitem_quoteview, "field 'quote_detail_listitem_quoteview'");
    target.quote_detail_listitem_quoteview = finder.castView(view, R.id.quote_detail_listitem_quoteview, "field 'quote_detail_listitem_quoteview'");
    view = finder.findRequiredView(source, R.id.quote_detail_listitem_checkbox, "field 'quote_detail_listitem_checkbox'");
    target.quote_detail_listitem_checkbox = finder.castView(view, R.id.quote_detail_listitem_checkbox, "field 'quote_detail_listitem_checkbox'");
  }

  /**
   * unbind drops the view references, so bind must run again before either field is used.
   */
  @Override public void unbind(T target) {
    target.quote_detail_listitem_quoteview = null;
    target.quote_detail_listitem_checkbox = null;
  }
}
