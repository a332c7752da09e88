/*
 * Binds the fragment's list and empty-state views: bind looks up recycler_order into mRecyclerView
 * and recycler_empty into recycler_empty, failing if either id is missing, and unbind sets both
 * fields back to null.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class BargainLostFragment$$ViewBinder<T extends BargainLostFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_order, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_order, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_empty, "field 'recycler_empty'");
    target.recycler_empty = finder.castView(view, R.id.recycler_empty, "field 'recycler_empty'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.recycler_empty = null;
  }
}
