/*
 * Binds the message-center layout's list and empty-state views to the fragment's two fields and
 * clears them again in unbind. No click listeners are attached.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerMessageCenterFragment$$ViewBinder<T extends SellerMessageCenterFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if either id is missing from the layout passed as source.
        view = finder.findRequiredView(source, R.id.recycler_message, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_message, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.recycler_empty, "field 'recycler_empty'");
        target.recycler_empty = finder.castView(view, R.id.recycler_empty, "field 'recycler_empty'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.recycler_empty = null;
    }
}
