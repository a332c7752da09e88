/*
 * Looks up the quoting-list fragment's recycler view and empty-state layout in the source by
 * resource id, requiring each to exist, and casts each into the target's field.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class BargainQuotingFragment$$ViewBinder<T extends BargainQuotingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_order, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_order, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_empty, "field 'recycler_empty'");
    target.recycler_empty = finder.castView(view, R.id.recycler_empty, "field 'recycler_empty'");
  }

  /**
   * Both fields are set back to null, so the fragment no longer holds the views after unbind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.recycler_empty = null;
  }
}
