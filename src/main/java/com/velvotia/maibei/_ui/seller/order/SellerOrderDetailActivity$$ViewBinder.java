/*
 * Binds the seller order detail screen's views onto the three matching activity fields. It also
 * routes taps on the bottom button to the activity's click method. The activity calls bind after
 * setting its layout, and unbind clears the fields again.
 */
package com.velvotia.maibei._ui.seller.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class SellerOrderDetailActivity$$ViewBinder<T extends SellerOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id inside source and cast to its field's type. The quoted text names
   * the field in the error raised when the layout lacks that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_order_detail_list, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.seller_order_detail_list, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.seller_order_detail_buttom_text, "field 'seller_order_detail_buttom_text'");
    target.seller_order_detail_buttom_text = finder.castView(view, R.id.seller_order_detail_buttom_text, "field 'seller_order_detail_buttom_text'");
    view = finder.findRequiredView(source, R.id.seller_order_detail_buttom_btn, "field 'seller_order_detail_buttom_btn' and method 'click'");
    target.seller_order_detail_buttom_btn = finder.castView(view, R.id.seller_order_detail_buttom_btn, "field 'seller_order_detail_buttom_btn'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive before its posted reset
    // runs, so a fast double tap reaches click only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.seller_order_detail_buttom_text = null;
    target.seller_order_detail_buttom_btn = null;
  }
}
