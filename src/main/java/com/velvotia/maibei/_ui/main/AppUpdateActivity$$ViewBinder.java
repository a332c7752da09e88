/*
 * Wires an AppUpdateActivity to its layout: bind looks up seven views by id as required views,
 * casts each to the type of the matching activity field and stores it, and gives the upgrade and
 * install buttons debouncing click listeners that forward to the activity's click method, which
 * tells them apart by id. unbind clears all seven fields.
 */
package com.velvotia.maibei._ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class AppUpdateActivity$$ViewBinder<T extends AppUpdateActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upgrade_description, "field 'upgrade_description'");
    target.upgrade_description = finder.castView(view, R.id.upgrade_description, "field 'upgrade_description'");
    view = finder.findRequiredView(source, R.id.upgrade_version, "field 'upgrade_version'");
    target.upgrade_version = finder.castView(view, R.id.upgrade_version, "field 'upgrade_version'");
    // For the two buttons the fetched view holds both the field and the listener, so the listener
    // goes on view after the cast.
    view = finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn' and method 'click'");
    target.upgrade_btn = finder.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.upgrade_install, "field 'upgrade_install' and method 'click'");
    target.upgrade_install = finder.castView(view, R.id.upgrade_install, "field 'upgrade_install'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // The progress container, bar and percentage text get no listener; the activity shows and
    // updates them while a download runs.
    view = finder.findRequiredView(source, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    target.mProgressFrameLayout = finder.castView(view, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    view = finder.findRequiredView(source, R.id.upgrade_progressbar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.upgrade_progressbar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.upgrade_progress_text, "field 'mProgressTextView'");
    target.mProgressTextView = finder.castView(view, R.id.upgrade_progress_text, "field 'mProgressTextView'");
  }

  /**
   * Only fields are nulled; listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.upgrade_description = null;
    target.upgrade_version = null;
    target.upgrade_btn = null;
    target.upgrade_install = null;
    target.mProgressFrameLayout = null;
    target.mProgressBar = null;
    target.mProgressTextView = null;
  }
}
