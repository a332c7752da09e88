/*
 * Connects ModifyPhoneStep2Fragment's view fields and its click method to an inflated layout. bind
 * looks up the code box, the new-number box and two buttons by id, stores each in its field, and
 * sends clicks on Next and send-code to the fragment's click method. unbind clears those four
 * fields.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ModifyPhoneStep2Fragment$$ViewBinder<T extends ModifyPhoneStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if this id is missing from the layout, the error names the field through
    // the quoted description.
    view = finder.findRequiredView(source, R.id.modify_phone_step2_code, "field 'modify_phone_step2_code'");
    target.modify_phone_step2_code = finder.castView(view, R.id.modify_phone_step2_code, "field 'modify_phone_step2_code'");
    view = finder.findRequiredView(source, R.id.modify_phone_step2_new_num, "field 'modify_phone_step2_new_num'");
    target.modify_phone_step2_new_num = finder.castView(view, R.id.modify_phone_step2_new_num, "field 'modify_phone_step2_new_num'");
    view = finder.findRequiredView(source, R.id.modify_phone_step2_next, "field 'modify_phone_step2_next' and method 'click'");
    target.modify_phone_step2_next = finder.castView(view, R.id.modify_phone_step2_next, "field 'modify_phone_step2_next'");
    // DebouncingOnClickListener suppresses a quick second tap, so one rapid double tap on Next
    // runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_phone_step2_send_code, "field 'modify_phone_step2_send_code' and method 'click'");
    target.modify_phone_step2_send_code = finder.castView(view, R.id.modify_phone_step2_send_code, "field 'modify_phone_step2_send_code'");
    // Send-code shares the same click method; the fragment branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Drops all four view references that bind stored.
   */
  @Override public void unbind(T target) {
    target.modify_phone_step2_code = null;
    target.modify_phone_step2_new_num = null;
    target.modify_phone_step2_next = null;
    target.modify_phone_step2_send_code = null;
  }
}
