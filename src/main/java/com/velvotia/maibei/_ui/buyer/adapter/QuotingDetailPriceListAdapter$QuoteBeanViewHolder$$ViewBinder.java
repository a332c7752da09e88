/*
 * Binds the price row holder's single text field to the view with id detail_price_content,
 * stopping with an error that names the field if the row lacks it, and sets the field back to null
 * on unbind.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuotingDetailPriceListAdapter$QuoteBeanViewHolder$$ViewBinder<T extends QuotingDetailPriceListAdapter.QuoteBeanViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_price_content, "field 'detail_price_content'");
    target.detail_price_content = finder.castView(view, R.id.detail_price_content, "field 'detail_price_content'");
  }

  @Override public void unbind(T target) {
    target.detail_price_content = null;
  }
}
