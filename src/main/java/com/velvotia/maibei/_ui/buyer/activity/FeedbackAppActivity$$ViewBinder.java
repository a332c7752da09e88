/*
 * Wires the feedback screen's views into FeedbackAppActivity's fields and sends clicks on the type
 * row and the submit button to its click method. bind runs once per ButterKnife.bind call, after
 * the layout is set, and unbind clears every field that bind set.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class FeedbackAppActivity$$ViewBinder<T extends FeedbackAppActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with an error naming this field when the id is absent from the
		// layout, so the layout and the activity's fields must stay in step.
		view = finder.findRequiredView(source, R.id.feedback_type_layout, "field 'feedback_type_layout' and method 'click'");
		target.feedback_type_layout = finder.castView(view, R.id.feedback_type_layout, "field 'feedback_type_layout'");
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// opens the type dialog only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.feedback_type, "field 'feedback_type'");
		target.feedback_type = finder.castView(view, R.id.feedback_type, "field 'feedback_type'");
		view = finder.findRequiredView(source, R.id.feedback_count, "field 'feedback_count'");
		target.feedback_count = finder.castView(view, R.id.feedback_count, "field 'feedback_count'");
		view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedback_content'");
		target.feedback_content = finder.castView(view, R.id.feedback_content, "field 'feedback_content'");
		view = finder.findRequiredView(source, R.id.feedback_btn_commit, "field 'feedback_btn_commit' and method 'click'");
		target.feedback_btn_commit = finder.castView(view, R.id.feedback_btn_commit, "field 'feedback_btn_commit'");
		// The same debounce guards the submit button, so one double tap cannot send the feedback
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.click(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
		target.phone = finder.castView(view, R.id.phone, "field 'phone'");
	}

	@Override public void unbind(T target) {
		target.feedback_type_layout = null;
		target.feedback_type = null;
		target.feedback_count = null;
		target.feedback_content = null;
		target.feedback_btn_commit = null;
		target.phone = null;
	}
}
