/*
 * Binds the buyer main screen's bottom navigation bar to MainActivity_Buyer.bottomNavigation,
 * failing if the layout lacks it, and clears the field on unbind.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.king.navigationlib.UltimateNavigation;
import com.velvotia.maibei.R;

public class MainActivity_Buyer$$ViewBinder<T extends MainActivity_Buyer> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bottom_navigation, "field 'bottomNavigation'");
		target.bottomNavigation = finder.castView(view, R.id.bottom_navigation, "field 'bottomNavigation'");
	}

	@Override public void unbind(T target) {
		target.bottomNavigation = null;
	}
}
