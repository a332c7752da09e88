/*
 * Connects QuoteCustomActivity's tab strip and quote pager fields to views from the inflated
 * layout. bind looks up and casts each id from source, failing with an error that names the field
 * if one is missing. unbind nulls both fields.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteCustomActivity$$ViewBinder<T extends com.velvotia.maibei._ui.buyer.activity.QuoteCustomActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabNavLayout'");
    target.tabNavLayout = finder.castView(view, R.id.tab_layout, "field 'tabNavLayout'");
    view = finder.findRequiredView(source, R.id.quote_pager, "field 'mQuotePager'");
    target.mQuotePager = finder.castView(view, R.id.quote_pager, "field 'mQuotePager'");
  }

  @Override public void unbind(T target) {
    target.tabNavLayout = null;
    target.mQuotePager = null;
  }
}
