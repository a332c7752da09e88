/*
 * Connects the login screen's views to the fields of a LoginActivity and sends clicks on five of
 * them to its single click(View) method, then clears those fields again on unbind. For each id,
 * bind finds the view in the source, casts it to the field's declared type and stores it on the
 * target. Where a method is bound too, it also attaches a listener. unbind is meant to follow bind
 * once the views are no longer needed.
 */
package com.velvotia.maibei._ui.login;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

/**
 * Fills the fields of a LoginActivity or any subclass of it; the generic bound lets the listeners
 * call the target's package-private click method directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, so every id below must exist in
   * the inflated layout; each description string is used only in that error message.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login_btn_qq, "field 'imgQQLogin' and method 'click'");
    target.imgQQLogin = finder.castView(view, R.id.login_btn_qq, "field 'imgQQLogin'");
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // fires click once; every listener here calls the same method, which tells the views apart by
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_wechat, "field 'weChatLogin' and method 'click'");
    target.weChatLogin = finder.castView(view, R.id.login_btn_wechat, "field 'weChatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_register, "field 'login_register' and method 'click'");
    target.login_register = finder.castView(view, R.id.login_register, "field 'login_register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_phone, "field 'login_phone'");
    target.login_phone = finder.castView(view, R.id.login_phone, "field 'login_phone'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'login_password'");
    target.login_password = finder.castView(view, R.id.login_password, "field 'login_password'");
    view = finder.findRequiredView(source, R.id.login_btn_login, "field 'login_btn_login' and method 'click'");
    target.login_btn_login = finder.castView(view, R.id.login_btn_login, "field 'login_btn_login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_main, "field 'login_main'");
    target.login_main = finder.castView(view, R.id.login_main, "field 'login_main'");
    view = finder.findRequiredView(source, R.id.common_toolbar_main, "field 'common_toolbar_main'");
    target.common_toolbar_main = finder.castView(view, R.id.common_toolbar_main, "field 'common_toolbar_main'");
    view = finder.findRequiredView(source, R.id.simple_view_avatar, "field 'simple_view_avatar'");
    target.simple_view_avatar = finder.castView(view, R.id.simple_view_avatar, "field 'simple_view_avatar'");
    // The forgot-password link is bound for its click only and has no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.login_forgetpassword, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the fields are set back to null; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.imgQQLogin = null;
    target.weChatLogin = null;
    target.login_register = null;
    target.login_phone = null;
    target.login_password = null;
    target.login_btn_login = null;
    target.login_main = null;
    target.common_toolbar_main = null;
    target.simple_view_avatar = null;
  }
}
