/*
 * Connects the password-change fragment to its layout. bind finds the two password inputs and the
 * complete button by id, casts them into the fragment's fields and sends button taps to the
 * fragment's click method. unbind clears those fields.
 */
package com.velvotia.maibei._ui.more;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ModifyPasswordFragment$$ViewBinder<T extends ModifyPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mp_step2_new_password, "field 'mp_step2_new_password'");
    target.mp_step2_new_password = finder.castView(view, R.id.mp_step2_new_password, "field 'mp_step2_new_password'");
    view = finder.findRequiredView(source, R.id.mp_step2_confirm_password, "field 'mp_step2_confirm_password'");
    target.mp_step2_confirm_password = finder.castView(view, R.id.mp_step2_confirm_password, "field 'mp_step2_confirm_password'");
    // The description string names the field and method in the error raised when a required view
    // is missing.
    view = finder.findRequiredView(source, R.id.mp_step2_btn_complete, "field 'mp_step2_btn_complete' and method 'click'");
    target.mp_step2_btn_complete = finder.castView(view, R.id.mp_step2_btn_complete, "field 'mp_step2_btn_complete'");
    // The debouncing listener filters rapid repeated taps before it forwards the view to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listener set in bind stays on the button view.
   */
  @Override public void unbind(T target) {
    target.mp_step2_new_password = null;
    target.mp_step2_confirm_password = null;
    target.mp_step2_btn_complete = null;
  }
}
