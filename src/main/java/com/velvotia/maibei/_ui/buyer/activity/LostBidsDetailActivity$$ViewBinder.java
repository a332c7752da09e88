/*
 * Binds the lost-bids detail screen's list, select-all checkbox and quote button to
 * LostBidsDetailActivity, and sends quote-button clicks to its click method; unbind releases all
 * three fields.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class LostBidsDetailActivity$$ViewBinder<T extends LostBidsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message string only labels the failure that findRequiredView raises when this id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.lostbids_detail_recycler, "field \'lostbids_detail_recycler\'");
    target.lostbids_detail_recycler = finder.castView(view, R.id.lostbids_detail_recycler, "field \'lostbids_detail_recycler\'");
    view = finder.findRequiredView(source, R.id.lost_detail_checkbox, "field \'lost_detail_checkbox\'");
    target.lost_detail_checkbox = finder.castView(view, R.id.lost_detail_checkbox, "field \'lost_detail_checkbox\'");
    view = finder.findRequiredView(source, R.id.lost_detail_btn_quote, "field \'lost_detail_btn_quote\' and method \'click\'");
    target.lost_detail_btn_quote = finder.castView(view, R.id.lost_detail_btn_quote, "field \'lost_detail_btn_quote\'");
    // Debounced, so a quick double tap on the quote button starts the requirement screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to views from a layout it no longer uses.
    target.lostbids_detail_recycler = null;
    target.lost_detail_checkbox = null;
    target.lost_detail_btn_quote = null;
  }
}
