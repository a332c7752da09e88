/*
 * Binds the seven views of the recommended-quote row holder. For each field it finds the required
 * view by id in source and casts it to the field's type, stopping with an error naming the field
 * if the id is absent or the type differs. unbind() sets all seven fields to null, so the holder
 * no longer refers to the row's views.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class RecommendQuoteAdapter$RecommendListViewHolder$$ViewBinder<T extends RecommendQuoteAdapter.RecommendListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_recommend_supplier, "field 'txt_recommend_supplier'");
    target.txt_recommend_supplier = finder.castView(view, R.id.txt_recommend_supplier, "field 'txt_recommend_supplier'");
    view = finder.findRequiredView(source, R.id.txt_quote_ratio, "field 'txt_quote_ratio'");
    target.txt_quote_ratio = finder.castView(view, R.id.txt_quote_ratio, "field 'txt_quote_ratio'");
    view = finder.findRequiredView(source, R.id.txt_quote_total, "field 'txt_quote_total'");
    target.txt_quote_total = finder.castView(view, R.id.txt_quote_total, "field 'txt_quote_total'");
    view = finder.findRequiredView(source, R.id.txt_arrival_time, "field 'txt_arrival_time'");
    target.txt_arrival_time = finder.castView(view, R.id.txt_arrival_time, "field 'txt_arrival_time'");
    view = finder.findRequiredView(source, R.id.txt_location, "field 'txt_location'");
    target.txt_location = finder.castView(view, R.id.txt_location, "field 'txt_location'");
    view = finder.findRequiredView(source, R.id.txt_recommend_number, "field 'txt_recommend_number'");
    target.txt_recommend_number = finder.castView(view, R.id.txt_recommend_number, "field 'txt_recommend_number'");
    // This id is cast to CardView, the type of ll_recommend_item, so the layout must declare a
    // CardView under it; the adapter attaches the row's click listener to this view.
    view = finder.findRequiredView(source, R.id.ll_recommend_item, "field 'll_recommend_item'");
    target.ll_recommend_item = finder.castView(view, R.id.ll_recommend_item, "field 'll_recommend_item'");
  }

  @Override public void unbind(T target) {
    target.txt_recommend_supplier = null;
    target.txt_quote_ratio = null;
    target.txt_quote_total = null;
    target.txt_arrival_time = null;
    target.txt_location = null;
    target.txt_recommend_number = null;
    target.ll_recommend_item = null;
  }
}
