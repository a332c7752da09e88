/*
 * Wires the four account-setting rows of SellerSettingAccountsActivity to its click method. bind
 * looks up each row by id in the source and attaches a listener that passes the tapped view on, so
 * click can tell the rows apart by id. Nothing is stored on the target, so unbind has nothing to
 * release.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerSettingAccountsActivity$$ViewBinder<T extends SellerSettingAccountsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names this
    // binding in that error.
    view = finder.findRequiredView(source, R.id.settings_account_password, "method 'click'");
    // The debouncing listener drops repeated taps that arrive in quick succession, so a double tap
    // reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_account_email, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_account_phone, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.settings_account_safecode, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
  }
}
