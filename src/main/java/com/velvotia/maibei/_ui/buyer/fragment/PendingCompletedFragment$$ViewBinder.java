/*
 * Wires PendingCompletedFragment to its layout. bind requires views with ids recycler_order and
 * recycler_empty in source, casts them to the fragment's field types and stores them, failing with
 * the quoted description if either is absent. unbind sets both fields back to null.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class PendingCompletedFragment$$ViewBinder<T extends PendingCompletedFragment> implements ButterKnife.ViewBinder<T> {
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
        target.mRecyclerView = null;
        target.recycler_empty = null;
    }
}
