/*
 * Connects QuotedDetailSuppliersActivity's refreshable quote list and company name text to views
 * from the inflated layout. bind looks up each id in source and casts it to the field's type,
 * failing with an error naming the field if it is absent. unbind nulls both fields.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuotedDetailSuppliersActivity$$ViewBinder<T extends com.velvotia.maibei._ui.buyer.activity.QuotedDetailSuppliersActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quote_detail_suppliers_list, "field 'mQuoteRecyclerView'");
    target.mQuoteRecyclerView = finder.castView(view, R.id.quote_detail_suppliers_list, "field 'mQuoteRecyclerView'");
    view = finder.findRequiredView(source, R.id.supplier_detail_company, "field 'supplier_detail_company'");
    target.supplier_detail_company = finder.castView(view, R.id.supplier_detail_company, "field 'supplier_detail_company'");
  }

  @Override public void unbind(T target) {
    target.mQuoteRecyclerView = null;
    target.supplier_detail_company = null;
  }
}
