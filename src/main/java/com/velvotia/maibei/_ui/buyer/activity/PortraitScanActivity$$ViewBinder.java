/*
 * Binds the preview screen's back, title and more header views and its two image views by id,
 * casting each to its field's type. Taps on the more view go to the target's click method. unbind
 * clears all five fields, and only the more view gets a listener.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velvotia.maibei.R;

import me.iwf.photopicker.widget.TouchImageView;

public class PortraitScanActivity$$ViewBinder<T extends PortraitScanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing from the layout, which
    // stops the bind.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    view = finder.findRequiredView(source, R.id.header_name, "field 'headerName'");
    target.headerName = finder.castView(view, R.id.header_name, "field 'headerName'");
    view = finder.findRequiredView(source, R.id.header_more, "field 'headerMore' and method 'click'");
    target.headerMore = finder.castView(view, R.id.header_more, "field 'headerMore'");
    // Rapid repeat taps are dropped before the view reaches click, which toggles the popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_content, "field 'ivContent'");
    target.ivContent = finder.castView(view, R.id.iv_content, "field 'ivContent'");
    view = finder.findRequiredView(source, R.id.iv_content_certificatePic, "field 'ivContentCertificatePic'");
    target.ivContentCertificatePic = finder.castView(view, R.id.iv_content_certificatePic, "field 'ivContentCertificatePic'");
  }

  @Override public void unbind(T target) {
    target.headerBack = null;
    target.headerName = null;
    target.headerMore = null;
    target.ivContent = null;
    target.ivContentCertificatePic = null;
  }
}
