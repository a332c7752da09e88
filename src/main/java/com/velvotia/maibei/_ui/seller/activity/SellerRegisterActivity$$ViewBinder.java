/*
 * Connects the seller registration layout to SellerRegisterActivity. bind casts the three input
 * fields into the activity, and each lookup fails with its quoted description if the id is
 * missing. It also gives the submit button a debounced listener that forwards to click. unbind
 * nulls the three fields.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class SellerRegisterActivity$$ViewBinder<T extends SellerRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seller_register_company, "field 'seller_register_company'");
    target.seller_register_company = finder.castView(view, R.id.seller_register_company, "field 'seller_register_company'");
    view = finder.findRequiredView(source, R.id.seller_register_name, "field 'seller_register_name'");
    target.seller_register_name = finder.castView(view, R.id.seller_register_name, "field 'seller_register_name'");
    view = finder.findRequiredView(source, R.id.seller_register_phone, "field 'seller_register_phone'");
    target.seller_register_phone = finder.castView(view, R.id.seller_register_phone, "field 'seller_register_phone'");
    // The button needs no field because click reads its id from the view it is passed.
    view = finder.findRequiredView(source, R.id.seller_register_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.seller_register_company = null;
    target.seller_register_name = null;
    target.seller_register_phone = null;
  }
}
