/*
 * Connects ProgressOfInquiryActivity's expandable list and image grid fields to views from the
 * inflated layout. bind looks up each id in source and casts it to the field's type, failing with
 * an error that names the field if the id is missing. unbind clears both fields so the views can
 * be released.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class ProgressOfInquiryActivity$$ViewBinder<T extends com.velvotia.maibei._ui.buyer.activity.ProgressOfInquiryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandlist, "field 'expandlistView'");
    target.expandlistView = finder.castView(view, R.id.expandlist, "field 'expandlistView'");
    view = finder.findRequiredView(source, R.id.recycler_problem_img, "field 'recycler_problem_img'");
    target.recycler_problem_img = finder.castView(view, R.id.recycler_problem_img, "field 'recycler_problem_img'");
  }

  @Override public void unbind(T target) {
    target.expandlistView = null;
    target.recycler_problem_img = null;
  }
}
