/*
 * Binds and clears the single card_item field of a quote-list row holder. findRequiredView and
 * castView fail with an error naming the field if the row has no such card.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class Common4QuoteAdapter$QuoteListViewHolder$$ViewBinder<T extends Common4QuoteAdapter.QuoteListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
        target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    }

    @Override
    public void unbind(T target) {
        target.card_item = null;
    }
}
