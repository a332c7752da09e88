package com.velvotia.maibei._ui.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.register_phone, "field 'register_phone'");
    target.register_phone = (TextInputLayout) finder.castView(view, R.id.register_phone, "field 'register_phone'");
    view = (View) finder.findRequiredView(source, R.id.register_code, "field 'register_code'");
    target.register_code = (TextInputLayout) finder.castView(view, R.id.register_code, "field 'register_code'");
    view = (View) finder.findRequiredView(source, R.id.register_password, "field 'register_password'");
    target.register_password = (TextInputLayout) finder.castView(view, R.id.register_password, "field 'register_password'");
    view = (View) finder.findRequiredView(source, R.id.register_btn_next, "field 'register_btn_next' and method 'click'");
    target.register_btn_next = (Button) finder.castView(view, R.id.register_btn_next, "field 'register_btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_agreement, "field 'register_agreement' and method 'click'");
    target.register_agreement = (TextView) finder.castView(view, R.id.register_agreement, "field 'register_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.register_btn_send, "field 'register_btn_send' and method 'click'");
    target.register_btn_send = (TextView) finder.castView(view, R.id.register_btn_send, "field 'register_btn_send'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.register_phone = null;
    target.register_code = null;
    target.register_password = null;
    target.register_btn_next = null;
    target.register_agreement = null;
    target.register_btn_send = null;
  }
}
