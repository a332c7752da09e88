/*
 * Connects the seller personal-center layout to SellerPCenterActivity. bind looks up each required
 * view in source and casts four of them into the activity's fields. It also gives four views a
 * debounced click listener that passes the clicked view to the activity's single onClick, which
 * tells them apart by id. unbind nulls the four fields that bind set.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvotia.maibei.R;

public class SellerPCenterActivity$$ViewBinder<T extends SellerPCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted description when the id is absent
    // from the layout, so every view listed here must exist in it.
    view = finder.findRequiredView(source, R.id.pcenter_headimage_layout, "field 'pcenterHeadimageLayout' and method 'onClick'");
    target.pcenterHeadimageLayout = finder.castView(view, R.id.pcenter_headimage_layout, "field 'pcenterHeadimageLayout'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pcenter_head_portrait, "field 'pcenterHeadPortrait' and method 'onClick'");
    target.pcenterHeadPortrait = finder.castView(view, R.id.pcenter_head_portrait, "field 'pcenterHeadPortrait'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pcenter_username, "field 'pcenter_username'");
    target.pcenter_username = finder.castView(view, R.id.pcenter_username, "field 'pcenter_username'");
    view = finder.findRequiredView(source, R.id.pcenter_nickname, "field 'pcenter_nickname'");
    target.pcenter_nickname = finder.castView(view, R.id.pcenter_nickname, "field 'pcenter_nickname'");
    // These two layouts get only a listener and no field, so the activity keeps no reference to
    // them and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.pcenter_nickname_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_manager_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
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
