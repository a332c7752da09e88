/*
 * Connects the activity's fields and click handlers to the views of its inflated layout. bind
 * looks up each required view by resource id through the Finder, casts it into the matching field
 * of the target, and attaches listeners that forward events to the target's handler methods.
 * unbind nulls those same fields again. Several ids share one handler method, so that method must
 * tell the views apart by id. bind has to run after the layout is set, because every lookup is
 * required and the Finder reports a missing view using the description string.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;
import com.velvotia.maibei.widget.SelfAdaptionGridView;

/**
 * Bounding T by the activity lets the binder write the package-visible fields and call the
 * handlers on the activity or on any subclass of it.
 */
public class RequirementActivity$$ViewBinder<T extends RequirementActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup and stays valid only until its field and
   * listeners are set. Each description string names the field and methods that depend on the id,
   * so the error from a failed lookup says what could not be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recording_voice, "field 'tv_recording_voice'");
    target.tv_recording_voice = finder.castView(view, R.id.tv_recording_voice, "field 'tv_recording_voice'");
    view = finder.findRequiredView(source, R.id.require_content_label, "field 'require_content_label'");
    target.require_content_label = finder.castView(view, R.id.require_content_label, "field 'require_content_label'");
    view = finder.findRequiredView(source, R.id.require_content, "field 'require_content'");
    target.require_content = finder.castView(view, R.id.require_content, "field 'require_content'");
    view = finder.findRequiredView(source, R.id.require_gridview, "field 'mGrvContent'");
    target.mGrvContent = finder.castView(view, R.id.require_gridview, "field 'mGrvContent'");
    view = finder.findRequiredView(source, R.id.txt_pic_count, "field 'txt_pic_count'");
    target.txt_pic_count = finder.castView(view, R.id.txt_pic_count, "field 'txt_pic_count'");
    view = finder.findRequiredView(source, R.id.release_tips, "field 'release_tips' and method 'clickWithoutLogin'");
    target.release_tips = finder.castView(view, R.id.release_tips, "field 'release_tips'");
    // ButterKnife's debouncing base class filters rapid repeat clicks before doClick runs. The
    // handler receives the clicked view and branches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWithoutLogin(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.require_address_phone, "field 'require_address_phone'");
    target.require_address_phone = finder.castView(view, R.id.require_address_phone, "field 'require_address_phone'");
    view = finder.findRequiredView(source, R.id.require_address_name, "field 'require_address_name'");
    target.require_address_name = finder.castView(view, R.id.require_address_name, "field 'require_address_name'");
    view = finder.findRequiredView(source, R.id.require_address_full, "field 'require_address_full'");
    target.require_address_full = finder.castView(view, R.id.require_address_full, "field 'require_address_full'");
    view = finder.findRequiredView(source, R.id.require_address_detail, "field 'require_address_detail'");
    target.require_address_detail = finder.castView(view, R.id.require_address_detail, "field 'require_address_detail'");
    view = finder.findRequiredView(source, R.id.id_recorder_anim, "field 'id_recorder_anim'");
    target.id_recorder_anim = finder.castView(view, R.id.id_recorder_anim, "field 'id_recorder_anim'");
    // This view gets both a short click, routed to clickWithLogin, and a long click, routed to
    // click. The long-click listener returns click's result, and a true result consumes the press
    // so no short click follows it.
    view = finder.findRequiredView(source, R.id.rl_recording_voice, "field 'rl_recording_voice', method 'clickWithLogin', and method 'click'");
    target.rl_recording_voice = finder.castView(view, R.id.rl_recording_voice, "field 'rl_recording_voice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWithLogin(
            p0
          );
        }
      });
    view.setOnLongClickListener(
      new View.OnLongClickListener() {
        @Override public boolean onLongClick(
          View p0
        ) {
          return target.click(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.require_btn_publish, "field 'require_btn_publish' and method 'clickWithLogin'");
    target.require_btn_publish = finder.castView(view, R.id.require_btn_publish, "field 'require_btn_publish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWithLogin(
            p0
          );
        }
      });
    // No field is declared for this id, so the view is looked up only to attach its listener and
    // is not stored.
    view = finder.findRequiredView(source, R.id.require_btn_im, "method 'clickWithoutLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWithoutLogin(
            p0
          );
        }
      });
    // Like the chat button, this layout has only a handler, so nothing is assigned to the target
    // here.
    view = finder.findRequiredView(source, R.id.require_address_detail_layout, "method 'clickWithLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.clickWithLogin(
            p0
          );
        }
      });
  }

  /**
   * unbind clears exactly the thirteen fields assigned in bind. The listeners attached in bind are
   * not removed here.
   */
  @Override public void unbind(T target) {
    target.tv_recording_voice = null;
    target.require_content_label = null;
    target.require_content = null;
    target.mGrvContent = null;
    target.txt_pic_count = null;
    target.release_tips = null;
    target.require_address_phone = null;
    target.require_address_name = null;
    target.require_address_full = null;
    target.require_address_detail = null;
    target.id_recorder_anim = null;
    target.rl_recording_voice = null;
    target.require_btn_publish = null;
  }
}
