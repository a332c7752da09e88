/*
 * Attaches the tab strip and the order pager of SellerOrderListMain by id, and clears both fields
 * in unbind.
 */
package com.velvotia.maibei._ui.seller.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerOrderListMain$$ViewBinder<T extends com.velvotia.maibei._ui.seller.order.SellerOrderListMain> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if activity_seller_order_list_main lacks
    // tab_layout or seller_order_pager, so both must exist before init runs.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabNavLayout'");
    target.tabNavLayout = finder.castView(view, R.id.tab_layout, "field 'tabNavLayout'");
    view = finder.findRequiredView(source, R.id.seller_order_pager, "field 'sellerOrderPager'");
    target.sellerOrderPager = finder.castView(view, R.id.seller_order_pager, "field 'sellerOrderPager'");
  }

  @Override
  public void unbind(T target) {
    target.tabNavLayout = null;
    target.sellerOrderPager = null;
  }
}
