/*
 * Wires PCenterActivity's views. The head-image row and the portrait are stored in fields and
 * forward clicks to target.onClick, and the two name TextViews are only stored. The nickname row
 * gets a click listener but no field. unbind nulls the four fields and leaves the listeners on the
 * views.
 */
package com.velvotia.maibei._ui.pcenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class PCenterActivity$$ViewBinder<T extends com.velvotia.maibei._ui.pcenter.PCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pcenter_headimage_layout, "field 'pcenterHeadimageLayout' and method 'onClick'");
    target.pcenterHeadimageLayout = finder.castView(view, R.id.pcenter_headimage_layout, "field 'pcenterHeadimageLayout'");
    // DebouncingOnClickListener calls doClick, which passes the clicked view to onClick so the
    // activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pcenter_head_portrait, "field 'pcenterHeadPortrait' and method 'onClick'");
    target.pcenterHeadPortrait = finder.castView(view, R.id.pcenter_head_portrait, "field 'pcenterHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pcenter_username, "field 'pcenter_username'");
    target.pcenter_username = finder.castView(view, R.id.pcenter_username, "field 'pcenter_username'");
    view = finder.findRequiredView(source, R.id.pcenter_nickname, "field 'pcenter_nickname'");
    target.pcenter_nickname = finder.castView(view, R.id.pcenter_nickname, "field 'pcenter_nickname'");
    // This row is looked up only to attach the listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.pcenter_nickname_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.pcenterHeadimageLayout = null;
    target.pcenterHeadPortrait = null;
    target.pcenter_username = null;
    target.pcenter_nickname = null;
  }
}
