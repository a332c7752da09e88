/*
 * Wires ApplyQuoteActivity's views at bind time: each required view is looked up by id, cast to
 * its field's widget type and stored on the target. The commit button also gets a click listener
 * that forwards to target.click(). unbind clears the same three fields.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ApplyQuoteActivity$$ViewBinder<T extends ApplyQuoteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_quote_time, "field 'apply_quote_time'");
    target.apply_quote_time = finder.<TextView>castView(view, R.id.apply_quote_time, "field 'apply_quote_time'");
    view = finder.findRequiredView(source, R.id.apply_quote_content, "field 'apply_quote_content'");
    target.apply_quote_content = finder.<EditText>castView(view, R.id.apply_quote_content, "field 'apply_quote_content'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.apply_quote_btn_commit, "field 'apply_quote_btn_commit' and method 'click'");
    target.apply_quote_btn_commit = finder.<Button>castView(view, R.id.apply_quote_btn_commit, "field 'apply_quote_btn_commit'");
    // A debouncing listener drops a tap that comes too soon after the previous one, so a quick
    // double tap calls click() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click();
      }
    });
  }

  @Override public void unbind(T target) {
    target.apply_quote_time = null;
    target.apply_quote_content = null;
    target.apply_quote_btn_commit = null;
  }
}
