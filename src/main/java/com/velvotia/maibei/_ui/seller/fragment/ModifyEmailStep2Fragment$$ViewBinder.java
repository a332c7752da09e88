/*
 * Connects three TextViews of the second email-change screen to the fragment's fields and wires
 * the next button to the fragment's click method. Each view is looked up with findRequiredView,
 * which fails with the quoted description if the id is absent.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class ModifyEmailStep2Fragment$$ViewBinder<T extends ModifyEmailStep2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.modify_email_step2_400, "field 'modify_email_step2_400'");
    target.modify_email_step2_400 = finder.castView(view, R.id.modify_email_step2_400, "field 'modify_email_step2_400'");
    view = finder.findRequiredView(source, R.id.modify_email_step2_title, "field 'modify_email_step2_title'");
    target.modify_email_step2_title = finder.castView(view, R.id.modify_email_step2_title, "field 'modify_email_step2_title'");
    view = finder.findRequiredView(source, R.id.modify_email_step2_oldemail, "field 'modify_email_step2_oldemail'");
    target.modify_email_step2_oldemail = finder.castView(view, R.id.modify_email_step2_oldemail, "field 'modify_email_step2_oldemail'");
    view = finder.findRequiredView(source, R.id.modify_email_step2_next, "method 'click'");
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click();
      }
    });
  }

  /**
   * Only the three fields are cleared; the next button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.modify_email_step2_400 = null;
    target.modify_email_step2_title = null;
    target.modify_email_step2_oldemail = null;
  }
}
