/*
 * Binds QuoteManagerActivity's tab strip and view pager by id and casts each required view to its
 * field type; a missing or wrongly typed view makes the bind fail. unbind nulls both fields, and
 * no click listeners are set.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteManagerActivity$$ViewBinder<T extends QuoteManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabNavLayout'");
    target.tabNavLayout = finder.<TabLayout>castView(view, R.id.tab_layout, "field 'tabNavLayout'");
    view = finder.findRequiredView(source, R.id.quote_pager, "field 'mQuotePager'");
    target.mQuotePager = finder.<ViewPager>castView(view, R.id.quote_pager, "field 'mQuotePager'");
  }

  @Override public void unbind(T target) {
    target.tabNavLayout = null;
    target.mQuotePager = null;
  }
}
