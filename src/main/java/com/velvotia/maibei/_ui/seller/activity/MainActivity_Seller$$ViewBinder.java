/*
 * Looks up the bottom navigation view by id in the activity's layout and assigns it to
 * bottomNavigation, failing with the field name if it is absent. unbind clears that field to null.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.king.navigationlib.UltimateNavigation;
import com.velvotia.maibei.R;

public class MainActivity_Seller$$ViewBinder<T extends MainActivity_Seller> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottomNavigation'");
    target.bottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'bottomNavigation'");
  }

  @Override public void unbind(T target) {
    target.bottomNavigation = null;
  }
}
