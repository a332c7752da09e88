/*
 * Wires SellerSettingsFragment to its layout. bind stores the push-notification CheckBox in a
 * field and attaches one debounced click listener to each of eight rows and buttons. All of them
 * forward to target.click, which picks the action by view id. The CheckBox is the only view kept
 * as a field, so unbind has a single reference to clear.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerSettingsFragment$$ViewBinder<T extends SellerSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source view, so every id listed in this
    // method must exist in the seller_settings layout.
    view = finder.findRequiredView(source, R.id.seller_settings_check_update, "field 'seller_settings_check_update'");
    target.seller_settings_check_update = finder.castView(view, R.id.seller_settings_check_update, "field 'seller_settings_check_update'");
    // The views from here on are looked up only to attach listeners. That is why their
    // descriptions name only the method: no field receives them.
    view = finder.findRequiredView(source, R.id.seller_rl_account_safety, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_rl_push_message, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_rl_settings_feedback, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The id is spelled seller_r1_settings_check_update, with the digit 1. It must match both the
    // layout and the @OnClick list in the fragment.
    view = finder.findRequiredView(source, R.id.seller_r1_settings_check_update, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_rl_regarding_app, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_rl_clear_cache, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.seller_rl_entrance_trans, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // The logout button gets the same forwarding listener; click decides by id which action runs.
    view = finder.findRequiredView(source, R.id.seller_btn_logout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The listeners remain on the views; only the CheckBox reference is dropped.
    target.seller_settings_check_update = null;
  }
}
