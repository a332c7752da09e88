/*
 * Connects the views of a QuoteManager_Detail layout to the activity's fields and routes their
 * click and touch events back to it. bind looks up each view by id through the Finder, checks it
 * against the field's declared type and stores it. Three views also forward clicks to
 * target.onClick, and the floating button also forwards touch events to target.onTouch. unbind
 * sets the same fields back to null, so it pairs with an earlier bind, and the activity must not
 * use those views after it runs.
 */
package com.velvotia.maibei._ui.seller.quotemanager;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;
import com.velvotia.maibei.widget.TimeTextView;

/**
 * Typed on T so the same binder serves QuoteManager_Detail and any subclass; it writes the fields
 * directly, so those fields cannot be private.
 */
public class QuoteManager_Detail$$ViewBinder<T extends QuoteManager_Detail> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the quoted text names the field
   * or method in that error; castView then checks that the view fits the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_toolbar_checkBox, "field 'detail_toolbar_checkBox'");
    target.detail_toolbar_checkBox = finder.castView(view, R.id.detail_toolbar_checkBox, "field 'detail_toolbar_checkBox'");
    view = finder.findRequiredView(source, R.id.container_inner_detail, "field 'container_inner_detail'");
    target.container_inner_detail = finder.castView(view, R.id.container_inner_detail, "field 'container_inner_detail'");
    view = finder.findRequiredView(source, R.id.txt_qm_current_state, "field 'txt_qm_current_state'");
    target.txt_qm_current_state = finder.castView(view, R.id.txt_qm_current_state, "field 'txt_qm_current_state'");
    view = finder.findRequiredView(source, R.id.qm_current_state, "field 'qm_current_state'");
    target.qm_current_state = finder.castView(view, R.id.qm_current_state, "field 'qm_current_state'");
    // The message names both the field and the click method, because this view fills a field and
    // also drives onClick.
    view = finder.findRequiredView(source, R.id.txt_qm_event, "field 'txt_qm_event' and method 'onClick'");
    target.txt_qm_event = finder.castView(view, R.id.txt_qm_event, "field 'txt_qm_event'");
    // ButterKnife's debouncing listener keeps a quick double tap from reaching onClick twice for
    // the same press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The apply text view shares the single onClick entry point; onClick tells the three sources
    // apart by view id.
    view = finder.findRequiredView(source, R.id.txt_apply_event, "field 'txt_apply_event' and method 'onClick'");
    target.txt_apply_event = finder.castView(view, R.id.txt_apply_event, "field 'txt_apply_event'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_header_info_amount, "field 'txt_header_info_amount'");
    target.txt_header_info_amount = finder.castView(view, R.id.txt_header_info_amount, "field 'txt_header_info_amount'");
    view = finder.findRequiredView(source, R.id.txt_info_amount, "field 'txt_info_amount'");
    target.txt_info_amount = finder.castView(view, R.id.txt_info_amount, "field 'txt_info_amount'");
    view = finder.findRequiredView(source, R.id.txt_qm_detail_number, "field 'txt_qm_detail_number'");
    target.txt_qm_detail_number = finder.castView(view, R.id.txt_qm_detail_number, "field 'txt_qm_detail_number'");
    view = finder.findRequiredView(source, R.id.txt_qm_detail_start_time, "field 'txt_qm_detail_start_time'");
    target.txt_qm_detail_start_time = finder.castView(view, R.id.txt_qm_detail_start_time, "field 'txt_qm_detail_start_time'");
    view = finder.findRequiredView(source, R.id.txt_qm_detail_deadline_time, "field 'txt_qm_detail_deadline_time'");
    target.txt_qm_detail_deadline_time = finder.castView(view, R.id.txt_qm_detail_deadline_time, "field 'txt_qm_detail_deadline_time'");
    view = finder.findRequiredView(source, R.id.txt_win_qm, "field 'txt_win_qm'");
    target.txt_win_qm = finder.castView(view, R.id.txt_win_qm, "field 'txt_win_qm'");
    view = finder.findRequiredView(source, R.id.txt_win_qm_deal, "field 'txt_win_qm_deal'");
    target.txt_win_qm_deal = finder.castView(view, R.id.txt_win_qm_deal, "field 'txt_win_qm_deal'");
    // attachView is stored as a plain View, so no cast is needed; the dialogs use it only as an
    // anchor position.
    view = finder.findRequiredView(source, R.id.attachView, "field 'attachView'");
    target.attachView = view;
    view = finder.findRequiredView(source, R.id.txt_qm_total_apply_failure, "field 'txt_qm_total_apply_failure'");
    target.txt_qm_total_apply_failure = finder.castView(view, R.id.txt_qm_total_apply_failure, "field 'txt_qm_total_apply_failure'");
    view = finder.findRequiredView(source, R.id.qm_without_ticker, "field 'qm_without_ticker'");
    target.qm_without_ticker = finder.castView(view, R.id.qm_without_ticker, "field 'qm_without_ticker'");
    view = finder.findRequiredView(source, R.id.ll_1, "field 'll_1'");
    target.ll_1 = finder.castView(view, R.id.ll_1, "field 'll_1'");
    view = finder.findRequiredView(source, R.id.ll_2, "field 'll_2'");
    target.ll_2 = finder.castView(view, R.id.ll_2, "field 'll_2'");
    view = finder.findRequiredView(source, R.id.ll_3, "field 'll_3'");
    target.ll_3 = finder.castView(view, R.id.ll_3, "field 'll_3'");
    view = finder.findRequiredView(source, R.id.txt_already_qm, "field 'txt_already_qm'");
    target.txt_already_qm = finder.castView(view, R.id.txt_already_qm, "field 'txt_already_qm'");
    view = finder.findRequiredView(source, R.id.qm_info_header, "field 'qm_info_header'");
    target.qm_info_header = finder.castView(view, R.id.qm_info_header, "field 'qm_info_header'");
    view = finder.findRequiredView(source, R.id.scroll_detail, "field 'scroll_detail'");
    target.scroll_detail = finder.castView(view, R.id.scroll_detail, "field 'scroll_detail'");
    // The floating button gets both a click listener and a touch listener; the message lists all
    // three bindings so a missing id names each of them.
    view = finder.findRequiredView(source, R.id.btn_fab_movable, "field 'btn_fab_movable', method 'onClick', and method 'onTouch'");
    target.btn_fab_movable = finder.castView(view, R.id.btn_fab_movable, "field 'btn_fab_movable'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The touch result is passed straight back. Because target.onTouch returns false, the view's
    // own handling still runs and a tap still becomes a click.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
  }

  /**
   * Clears every field that bind filled, in the same order. The listeners set in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.detail_toolbar_checkBox = null;
    target.container_inner_detail = null;
    target.txt_qm_current_state = null;
    target.qm_current_state = null;
    target.txt_qm_event = null;
    target.txt_apply_event = null;
    target.txt_header_info_amount = null;
    target.txt_info_amount = null;
    target.txt_qm_detail_number = null;
    target.txt_qm_detail_start_time = null;
    target.txt_qm_detail_deadline_time = null;
    target.txt_win_qm = null;
    target.txt_win_qm_deal = null;
    target.attachView = null;
    target.txt_qm_total_apply_failure = null;
    target.qm_without_ticker = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.ll_3 = null;
    target.txt_already_qm = null;
    target.qm_info_header = null;
    target.scroll_detail = null;
    target.btn_fab_movable = null;
  }
}
