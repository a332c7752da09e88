/*
 * Wires a RegisterActivity to its layout: bind looks up six views by id as required views, casts
 * each to the type of the matching activity field and stores it, and gives the send, next and
 * agreement views debouncing click listeners that forward to the activity's click method, which
 * tells them apart by id. unbind later clears the same six fields.
 */
package com.velvotia.maibei._ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'");
    target.register_phone = finder.castView(view, R.id.register_phone, "field 'register_phone'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'register_code'");
    target.register_code = finder.castView(view, R.id.register_code, "field 'register_code'");
    view = finder.findRequiredView(source, R.id.register_password, "field 'register_password'");
    target.register_password = finder.castView(view, R.id.register_password, "field 'register_password'");
    // The view fetched here serves both the field and the click listener, so the listener is
    // attached to view after the cast; the same pattern repeats for the agreement and send views.
    view = finder.findRequiredView(source, R.id.register_btn_next, "field 'register_btn_next' and method 'click'");
    target.register_btn_next = finder.castView(view, R.id.register_btn_next, "field 'register_btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'register_agreement' and method 'click'");
    target.register_agreement = finder.castView(view, R.id.register_agreement, "field 'register_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn_send, "field 'register_btn_send' and method 'click'");
    target.register_btn_send = finder.castView(view, R.id.register_btn_send, "field 'register_btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  /**
   * Only the fields are set to null; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.register_phone = null;
    target.register_code = null;
    target.register_password = null;
    target.register_btn_next = null;
    target.register_agreement = null;
    target.register_btn_send = null;
  }
}
