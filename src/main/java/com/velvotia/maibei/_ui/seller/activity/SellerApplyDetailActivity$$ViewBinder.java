/*
 * Binds the time, status and content TextViews of the application detail screen to the activity's
 * fields by id. Binding stops with the quoted field name if an id is missing from the layout.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class SellerApplyDetailActivity$$ViewBinder<T extends SellerApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the activity, so the ids are searched in its own view hierarchy.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_apply_detail_time, "field 'seller_apply_detail_time'");
    target.seller_apply_detail_time = finder.castView(view, R.id.seller_apply_detail_time, "field 'seller_apply_detail_time'");
    view = finder.findRequiredView(source, R.id.seller_apply_detail_status, "field 'seller_apply_detail_status'");
    target.seller_apply_detail_status = finder.castView(view, R.id.seller_apply_detail_status, "field 'seller_apply_detail_status'");
    view = finder.findRequiredView(source, R.id.seller_apply_detail_content, "field 'seller_apply_detail_content'");
    target.seller_apply_detail_content = finder.castView(view, R.id.seller_apply_detail_content, "field 'seller_apply_detail_content'");
  }

  /**
   * Clears all three view fields so the activity no longer references its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.seller_apply_detail_time = null;
    target.seller_apply_detail_status = null;
    target.seller_apply_detail_content = null;
  }
}
