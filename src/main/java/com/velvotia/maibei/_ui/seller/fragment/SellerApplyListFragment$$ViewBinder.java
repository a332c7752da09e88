/*
 * Wires the apply-list fragment's two view fields to their layout views: bind looks up each
 * required id in the source and casts it into the target's field. unbind nulls both fields so the
 * fragment stops holding them.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerApplyListFragment$$ViewBinder<T extends SellerApplyListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_order, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_order, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_empty, "field 'recycler_empty'");
        target.recycler_empty = finder.castView(view, R.id.recycler_empty, "field 'recycler_empty'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind assigns, so a field added to bind needs a matching
        // line here.
        target.mRecyclerView = null;
        target.recycler_empty = null;
    }
}
