package com.velvotia.maibei._ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class AppUpdateActivity$$ViewBinder<T extends AppUpdateActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.upgrade_description, "field 'upgrade_description'");
    target.upgrade_description = (TextView) finder.castView(view, R.id.upgrade_description, "field 'upgrade_description'");
    view = (View) finder.findRequiredView(source, R.id.upgrade_version, "field 'upgrade_version'");
    target.upgrade_version = (TextView) finder.castView(view, R.id.upgrade_version, "field 'upgrade_version'");
    view = (View) finder.findRequiredView(source, R.id.upgrade_btn, "field 'upgrade_btn' and method 'click'");
    target.upgrade_btn = (Button) finder.castView(view, R.id.upgrade_btn, "field 'upgrade_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.upgrade_install, "field 'upgrade_install' and method 'click'");
    target.upgrade_install = (Button) finder.castView(view, R.id.upgrade_install, "field 'upgrade_install'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    target.mProgressFrameLayout = (FrameLayout) finder.castView(view, R.id.upgrade_progress_framelayout, "field 'mProgressFrameLayout'");
    view = (View) finder.findRequiredView(source, R.id.upgrade_progressbar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.upgrade_progressbar, "field 'mProgressBar'");
    view = (View) finder.findRequiredView(source, R.id.upgrade_progress_text, "field 'mProgressTextView'");
    target.mProgressTextView = (TextView) finder.castView(view, R.id.upgrade_progress_text, "field 'mProgressTextView'");
  }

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
