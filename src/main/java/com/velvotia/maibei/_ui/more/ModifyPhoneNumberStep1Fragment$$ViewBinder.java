/*
 * Connects the phone-number fragment to its layout. bind finds the number input, the code field
 * and the two buttons by id and stores them in the fragment's fields. Taps on both buttons go
 * through debouncing listeners to one click method, which tells them apart by view id. unbind
 * clears the four fields.
 */
package com.velvotia.maibei._ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ModifyPhoneNumberStep1Fragment$$ViewBinder<T extends ModifyPhoneNumberStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mpn_num, "field 'mpn_num'");
    target.mpn_num = finder.castView(view, R.id.mpn_num, "field 'mpn_num'");
    view = finder.findRequiredView(source, R.id.mpn_code, "field 'mpn_code'");
    target.mpn_code = finder.castView(view, R.id.mpn_code, "field 'mpn_code'");
    // The send-code and next buttons both forward to the same click method. It is the view id
    // passed as p0 that selects the branch.
    view = finder.findRequiredView(source, R.id.mpn_send_code, "field 'mpn_send_code' and method 'click'");
    target.mpn_send_code = finder.castView(view, R.id.mpn_send_code, "field 'mpn_send_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // view is reused for the next lookup, so each listener is set on the view found just before
    // it.
    view = finder.findRequiredView(source, R.id.mpn_btn_next, "field 'mpn_btn_next' and method 'click'");
    target.mpn_btn_next = finder.castView(view, R.id.mpn_btn_next, "field 'mpn_btn_next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mpn_num = null;
    target.mpn_code = null;
    target.mpn_send_code = null;
    target.mpn_btn_next = null;
  }
}
