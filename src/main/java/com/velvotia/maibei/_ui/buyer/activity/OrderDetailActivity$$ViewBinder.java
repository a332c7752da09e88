/*
 * Connects the order detail screen's fields to its layout. bind finds the recycler, the two action
 * buttons and the total label in the source, casts each to its field's type, stores it on the
 * target, and sends clicks on both buttons to the target's click method. unbind clears the same
 * four fields, so the fields are usable only between the two calls.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // missing any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.pending_payment_recycler, "field 'pending_payment_recycler'");
    target.pending_payment_recycler = finder.castView(view, R.id.pending_payment_recycler, "field 'pending_payment_recycler'");
    view = finder.findRequiredView(source, R.id.order_detail_btn1, "field 'order_detail_btn1' and method 'click'");
    target.order_detail_btn1 = finder.castView(view, R.id.order_detail_btn1, "field 'order_detail_btn1'");
    // Both buttons share one click method, and the debouncing listener drops rapid repeat taps
    // before passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_btn2, "field 'order_detail_btn2' and method 'click'");
    target.order_detail_btn2 = finder.castView(view, R.id.order_detail_btn2, "field 'order_detail_btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_total, "field 'order_detail_total'");
    target.order_detail_total = finder.castView(view, R.id.order_detail_total, "field 'order_detail_total'");
  }

  @Override public void unbind(T target) {
    target.pending_payment_recycler = null;
    target.order_detail_btn1 = null;
    target.order_detail_btn2 = null;
    target.order_detail_total = null;
  }
}
