/*
 * Assigns the tab bar and the view pager, found by id in the activity layout, to tabNavLayout and
 * pOrderPager, failing with the field name when an id is absent. unbind sets both fields back to
 * null.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerApplyListActivity$$ViewBinder<T extends SellerApplyListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabNavLayout'");
    target.tabNavLayout = finder.castView(view, R.id.tab_layout, "field 'tabNavLayout'");
    view = finder.findRequiredView(source, R.id.porder_pager, "field 'pOrderPager'");
    target.pOrderPager = finder.castView(view, R.id.porder_pager, "field 'pOrderPager'");
  }

  @Override public void unbind(T target) {
    target.tabNavLayout = null;
    target.pOrderPager = null;
  }
}
