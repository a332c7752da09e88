/*
 * Looks up each of the twelve views of a quote-detail list row by resource id and stores it in the
 * matching field of a RecommendListViewHolder, then clears those same fields again on unbind. The
 * adapter's view holder reaches this through ButterKnife.bind in its constructor, so the holder's
 * fields are filled before any bind call touches them.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerQuoteDetailAdapter$RecommendListViewHolder$$ViewBinder<T extends SellerQuoteDetailAdapter.RecommendListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup goes through findRequiredView, which fails with an error naming the quoted field
     * when the id is absent from the inflated layout; castView then casts the found view to the
     * type of the field it is assigned to, so a layout whose view type does not match fails here
     * rather than later in the adapter.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup because each view is only needed long enough
        // to be cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.sqd_item_index, "field 'sqd_item_index'");
        target.sqd_item_index = finder.castView(view, R.id.sqd_item_index, "field 'sqd_item_index'");
        view = finder.findRequiredView(source, R.id.sqd_item_model, "field 'sqd_item_model'");
        target.sqd_item_model = finder.castView(view, R.id.sqd_item_model, "field 'sqd_item_model'");
        view = finder.findRequiredView(source, R.id.sqd_item_spec, "field 'sqd_item_spec'");
        target.sqd_item_spec = finder.castView(view, R.id.sqd_item_spec, "field 'sqd_item_spec'");
        view = finder.findRequiredView(source, R.id.sqd_item_voltage, "field 'sqd_item_voltage'");
        target.sqd_item_voltage = finder.castView(view, R.id.sqd_item_voltage, "field 'sqd_item_voltage'");
        view = finder.findRequiredView(source, R.id.sqd_item_deliver, "field 'sqd_item_deliver'");
        target.sqd_item_deliver = finder.castView(view, R.id.sqd_item_deliver, "field 'sqd_item_deliver'");
        view = finder.findRequiredView(source, R.id.sqd_item_num, "field 'sqd_item_num'");
        target.sqd_item_num = finder.castView(view, R.id.sqd_item_num, "field 'sqd_item_num'");
        view = finder.findRequiredView(source, R.id.sqd_item_subtotal, "field 'sqd_item_subtotal'");
        target.sqd_item_subtotal = finder.castView(view, R.id.sqd_item_subtotal, "field 'sqd_item_subtotal'");
        view = finder.findRequiredView(source, R.id.sqd_item_price, "field 'sqd_item_price'");
        target.sqd_item_price = finder.castView(view, R.id.sqd_item_price, "field 'sqd_item_price'");
        view = finder.findRequiredView(source, R.id.sqd_item_glass, "field 'sqd_item_glass'");
        target.sqd_item_glass = finder.castView(view, R.id.sqd_item_glass, "field 'sqd_item_glass'");
        view = finder.findRequiredView(source, R.id.sqd_item_label, "field 'sqd_item_label'");
        target.sqd_item_label = finder.castView(view, R.id.sqd_item_label, "field 'sqd_item_label'");
        view = finder.findRequiredView(source, R.id.sqd_item_checkbox, "field 'sqd_item_checkbox'");
        target.sqd_item_checkbox = finder.castView(view, R.id.sqd_item_checkbox, "field 'sqd_item_checkbox'");
        view = finder.findRequiredView(source, R.id.card_item_unable, "field 'card_item_unable'");
        target.card_item_unable = finder.castView(view, R.id.card_item_unable, "field 'card_item_unable'");
    }

    /**
     * Nulls the same twelve fields that bind sets, so the holder stops referring to its views once
     * it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.sqd_item_index = null;
        target.sqd_item_model = null;
        target.sqd_item_spec = null;
        target.sqd_item_voltage = null;
        target.sqd_item_deliver = null;
        target.sqd_item_num = null;
        target.sqd_item_subtotal = null;
        target.sqd_item_price = null;
        target.sqd_item_glass = null;
        target.sqd_item_label = null;
        target.sqd_item_checkbox = null;
        target.card_item_unable = null;
    }
}
