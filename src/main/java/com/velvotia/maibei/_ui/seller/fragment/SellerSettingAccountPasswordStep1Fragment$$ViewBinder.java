/*
 * Connects the step-one password fragment's views to its fields. bind looks up each required view
 * by id in the source, casts it to the field's type and stores it on the target. It also gives the
 * next button and the forget link a debouncing click listener that forwards to target.click, so
 * one method serves both controls. unbind nulls the same four fields again.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerSettingAccountPasswordStep1Fragment$$ViewBinder<T extends SellerSettingAccountPasswordStep1Fragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// findRequiredView throws with the quoted description if the layout lacks this id, so a
		// renamed or removed id fails here at bind time rather than later as a null field.
		view = finder.findRequiredView(source,
				R.id.seller_password_step1_oldpassword,
				"field 'seller_password_step1_oldpassword'");
		target.seller_password_step1_oldpassword = finder.castView(view,
				R.id.seller_password_step1_oldpassword,
				"field 'seller_password_step1_oldpassword'");
		view = finder.findRequiredView(source,
				R.id.seller_password_step1_oldpassword_layout,
				"field 'seller_password_step1_oldpassword_layout'");
		target.seller_password_step1_oldpassword_layout = finder.castView(view,
				R.id.seller_password_step1_oldpassword_layout,
				"field 'seller_password_step1_oldpassword_layout'");
		view = finder.findRequiredView(source,
				R.id.seller_password_step1_next,
				"field 'seller_password_step1_next' and method 'click'");
		target.seller_password_step1_next = finder.castView(view,
				R.id.seller_password_step1_next,
				"field 'seller_password_step1_next'");
		// The listener goes on the view just cast. Debouncing ignores a second click that arrives
		// before the first has been handled, so a quick double tap does not call click twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source,
				R.id.seller_password_step1_forget,
				"field 'seller_password_step1_forget' and method 'click'");
		target.seller_password_step1_forget = finder.castView(view,
				R.id.seller_password_step1_forget,
				"field 'seller_password_step1_forget'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	/**
	 * Clears only the four fields; the click listeners stay on the views.
	 */
	@Override
	public void unbind(T target) {
		target.seller_password_step1_oldpassword = null;
		target.seller_password_step1_oldpassword_layout = null;
		target.seller_password_step1_next = null;
		target.seller_password_step1_forget = null;
	}
}
