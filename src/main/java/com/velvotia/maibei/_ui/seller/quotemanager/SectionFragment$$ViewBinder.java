/*
 * Binds SectionFragment's two views by id: bind looks up recycler_order and recycler_empty as
 * required views and casts them into mRecyclerView and recycler_empty, and unbind sets both fields
 * back to null.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SectionFragment$$ViewBinder<T extends SectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // When the layout lacks a required id, bind fails and names the quoted field in its message.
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
