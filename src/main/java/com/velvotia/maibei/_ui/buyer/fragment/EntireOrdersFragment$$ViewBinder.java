/*
 * Looks up the entire-orders fragment's recycler view by resource id, requiring it to exist, casts
 * it into mRecyclerView, and sets that field back to null on unbind.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class EntireOrdersFragment$$ViewBinder<T extends EntireOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_order, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_order, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
