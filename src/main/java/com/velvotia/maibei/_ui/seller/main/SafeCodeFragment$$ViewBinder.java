/*
 * Looks up each view of the SafeCodeFragment layout by id and stores it in the matching field of
 * the target, then routes clicks on the forget and change views to the target's click method.
 * unbind clears the same fields, so the fragment keeps no view references once its views are gone.
 */
package com.velvotia.maibei._ui.seller.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

/**
 * The generic bound lets any SafeCodeFragment subclass reuse this binder, which
 * ButterKnife.bind(this, view) in the fragment reaches.
 */
public class SafeCodeFragment$$ViewBinder<T extends SafeCodeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view handed to ButterKnife.bind, and each description string goes
   * into the exception findRequiredView throws when that id is absent from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.safe_code_1, "field 'safe_code_1'");
    target.safe_code_1 = finder.castView(view, R.id.safe_code_1, "field 'safe_code_1'");
    view = finder.findRequiredView(source, R.id.safe_code_2, "field 'safe_code_2'");
    target.safe_code_2 = finder.castView(view, R.id.safe_code_2, "field 'safe_code_2'");
    view = finder.findRequiredView(source, R.id.safe_code_3, "field 'safe_code_3'");
    target.safe_code_3 = finder.castView(view, R.id.safe_code_3, "field 'safe_code_3'");
    view = finder.findRequiredView(source, R.id.safe_code_4, "field 'safe_code_4'");
    target.safe_code_4 = finder.castView(view, R.id.safe_code_4, "field 'safe_code_4'");
    view = finder.findRequiredView(source, R.id.safe_code_company, "field 'safe_code_company'");
    target.safe_code_company = finder.castView(view, R.id.safe_code_company, "field 'safe_code_company'");
    view = finder.findRequiredView(source, R.id.safe_code_title, "field 'safe_code_title'");
    target.safe_code_title = finder.castView(view, R.id.safe_code_title, "field 'safe_code_title'");
    // The description names both the field and the click method because this view carries both
    // bindings, so the listener is set on the same view right after the cast.
    view = finder.findRequiredView(source, R.id.safe_code_forget, "field 'safe_code_forget' and method 'click'");
    target.safe_code_forget = finder.castView(view, R.id.safe_code_forget, "field 'safe_code_forget'");
    // The debouncing listener drops further clicks until the current one has been dispatched, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_code_change, "field 'safe_code_change' and method 'click'");
    target.safe_code_change = finder.castView(view, R.id.safe_code_change, "field 'safe_code_change'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_code_main, "field 'safe_code_main'");
    target.safe_code_main = finder.castView(view, R.id.safe_code_main, "field 'safe_code_main'");
  }

  /**
   * Nulls the same nine fields that bind set, while the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.safe_code_1 = null;
    target.safe_code_2 = null;
    target.safe_code_3 = null;
    target.safe_code_4 = null;
    target.safe_code_company = null;
    target.safe_code_title = null;
    target.safe_code_forget = null;
    target.safe_code_change = null;
    target.safe_code_main = null;
  }
}
