/*
 * Attaches the order list's XRecyclerView and its empty-state layout to a SellerOrderListFragment
 * by id, and clears both fields in unbind.
 */
package com.velvotia.maibei._ui.seller.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class SellerOrderListFragment$$ViewBinder<T extends com.velvotia.maibei._ui.seller.order.SellerOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named mRecyclerView but the layout id is recycler_order; findRequiredView fails
    // with the quoted description if the bound layout lacks either id.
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
