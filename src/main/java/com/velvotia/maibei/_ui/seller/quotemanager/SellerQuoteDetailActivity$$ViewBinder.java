/*
 * Looks up five views of the quote detail screen by resource id, stores them in the target
 * activity's fields, and routes taps on the submit button to the activity's click method. bind
 * must run before the activity touches those fields, and unbind clears them again.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

/**
 * T is bounded to the activity, so bind can assign its package-private view fields and call its
 * click method directly.
 */
public class SellerQuoteDetailActivity$$ViewBinder<T extends com.velvotia.maibei._ui.seller.quotemanager.SellerQuoteDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if the id is absent from
    // the source. castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.seller_quote_detail_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.seller_quote_detail_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.seller_quote_detail_total, "field 'seller_quote_detail_total'");
    target.seller_quote_detail_total = finder.castView(view, R.id.seller_quote_detail_total, "field 'seller_quote_detail_total'");
    view = finder.findRequiredView(source, R.id.seller_quote_detail_total_label, "field 'seller_quote_detail_total_label'");
    target.seller_quote_detail_total_label = finder.castView(view, R.id.seller_quote_detail_total_label, "field 'seller_quote_detail_total_label'");
    view = finder.findRequiredView(source, R.id.header_more, "field 'header_more'");
    target.header_more = finder.castView(view, R.id.header_more, "field 'header_more'");
    // The submit button is found only once, and its description names both the field and the click
    // method that depend on it.
    view = finder.findRequiredView(source, R.id.seller_quote_detail_btn, "field 'seller_quote_detail_btn' and method 'click'");
    target.seller_quote_detail_btn = finder.castView(view, R.id.seller_quote_detail_btn, "field 'seller_quote_detail_btn'");
    // The listener is debounced, so a rapid second tap is dropped rather than opening a second
    // confirmation dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulling the same five fields releases the views, and any later access to them fails.
    target.mRecycler = null;
    target.seller_quote_detail_total = null;
    target.seller_quote_detail_total_label = null;
    target.header_more = null;
    target.seller_quote_detail_btn = null;
  }
}
