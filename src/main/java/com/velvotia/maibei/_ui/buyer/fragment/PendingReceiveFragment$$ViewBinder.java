/*
 * Fills the fragment's mRecyclerView and recycler_empty fields from the views with ids
 * recycler_order and recycler_empty, and nulls both on unbind.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class PendingReceiveFragment$$ViewBinder<T extends com.velvotia.maibei._ui.buyer.fragment.PendingReceiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing view id makes findRequiredView throw, with the quoted field description in its
    // message. castView then casts the view to the field's declared type.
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
