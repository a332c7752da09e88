/*
 * Connects ModifyPhoneStep1Fragment's view fields and its click method to an inflated layout. bind
 * looks up four views by id, casts each into its field, and sends clicks on the Next and send-code
 * buttons to the fragment's click method. unbind clears the same four fields.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ModifyPhoneStep1Fragment$$ViewBinder<T extends ModifyPhoneStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is a required lookup: if the layout lacks this id, the quoted description
    // names the missing field in the error.
    view = finder.findRequiredView(source, R.id.modify_phone_step1_code, "field 'modify_phone_step1_code'");
    target.modify_phone_step1_code = finder.castView(view, R.id.modify_phone_step1_code, "field 'modify_phone_step1_code'");
    view = finder.findRequiredView(source, R.id.find_phone_num, "field 'find_phone_num'");
    target.find_phone_num = finder.castView(view, R.id.find_phone_num, "field 'find_phone_num'");
    view = finder.findRequiredView(source, R.id.modify_phone_step1_next, "field 'modify_phone_step1_next' and method 'click'");
    target.modify_phone_step1_next = finder.castView(view, R.id.modify_phone_step1_next, "field 'modify_phone_step1_next'");
    // DebouncingOnClickListener suppresses a rapid second tap, so a quick double tap on Next
    // reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both buttons share the one click method, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.find_phone_btn_send_code, "field 'find_phone_btn_send_code' and method 'click'");
    target.find_phone_btn_send_code = finder.castView(view, R.id.find_phone_btn_send_code, "field 'find_phone_btn_send_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no references into a discarded view
   * hierarchy.
   */
  @Override public void unbind(T target) {
    target.modify_phone_step1_code = null;
    target.find_phone_num = null;
    target.modify_phone_step1_next = null;
    target.find_phone_btn_send_code = null;
  }
}
