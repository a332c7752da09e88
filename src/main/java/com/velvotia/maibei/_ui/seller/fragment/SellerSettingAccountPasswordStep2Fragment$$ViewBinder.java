/*
 * Connects the step-two fragment's new-password field, confirm field and complete button to its
 * fields. The button also gets a debouncing click listener that calls target.click. unbind nulls
 * the three fields.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerSettingAccountPasswordStep2Fragment$$ViewBinder<T extends SellerSettingAccountPasswordStep2Fragment>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target,
			Object source) {
		View view;
		// Each lookup throws with the quoted description if the id is missing from the layout, so
		// a layout change fails at bind time.
		view = finder.findRequiredView(source,
				R.id.seller_password_step2_newpassword,
				"field 'seller_password_step2_newpassword'");
		target.seller_password_step2_newpassword = finder.castView(view,
				R.id.seller_password_step2_newpassword,
				"field 'seller_password_step2_newpassword'");
		view = finder.findRequiredView(source,
				R.id.seller_password_step2_confirmpassword,
				"field 'seller_password_step2_confirmpassword'");
		target.seller_password_step2_confirmpassword = finder.castView(view,
				R.id.seller_password_step2_confirmpassword,
				"field 'seller_password_step2_confirmpassword'");
		view = finder.findRequiredView(source,
				R.id.seller_password_step2_complete,
				"field 'seller_password_step2_complete' and method 'click'");
		target.seller_password_step2_complete = finder.castView(view,
				R.id.seller_password_step2_complete,
				"field 'seller_password_step2_complete'");
		// Only the complete button gets a listener; the two EditText fields are bound as fields
		// alone.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.click(p0);
			}
		});
	}

	/**
	 * Nulls the fields that bind set; the button's listener stays attached to the view.
	 */
	@Override
	public void unbind(T target) {
		target.seller_password_step2_newpassword = null;
		target.seller_password_step2_confirmpassword = null;
		target.seller_password_step2_complete = null;
	}
}
