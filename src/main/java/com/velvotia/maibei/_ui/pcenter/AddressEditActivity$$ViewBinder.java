/*
 * Connects AddressEditActivity to its layout: bind fills the region label and the four input
 * fields by id, and sends taps on both the save button and the region row to the activity's single
 * click method, which tells them apart by view id.
 */
package com.velvotia.maibei._ui.pcenter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

public class AddressEditActivity$$ViewBinder<T extends AddressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_new_city, "field 'address_new_city'");
    target.address_new_city = finder.castView(view, R.id.address_new_city, "field 'address_new_city'");
    view = finder.findRequiredView(source, R.id.address_receiver, "field 'address_receiver'");
    target.address_receiver = finder.castView(view, R.id.address_receiver, "field 'address_receiver'");
    view = finder.findRequiredView(source, R.id.address_phone, "field 'address_phone'");
    target.address_phone = finder.castView(view, R.id.address_phone, "field 'address_phone'");
    view = finder.findRequiredView(source, R.id.address_fulladdress, "field 'address_fulladdress'");
    target.address_fulladdress = finder.castView(view, R.id.address_fulladdress, "field 'address_fulladdress'");
    view = finder.findRequiredView(source, R.id.address_zipcode, "field 'address_zipcode'");
    target.address_zipcode = finder.castView(view, R.id.address_zipcode, "field 'address_zipcode'");
    // Both listeners are debounced, so rapid repeat taps on save are collapsed instead of each one
    // starting its own save.
    view = finder.findRequiredView(source, R.id.address_btn_save, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The region row is bound only for its click and is not stored in any field.
    view = finder.findRequiredView(source, R.id.address_new_city_layout, "method 'click'");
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
   * Nulls the five view fields on unbind; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.address_new_city = null;
    target.address_receiver = null;
    target.address_phone = null;
    target.address_fulladdress = null;
    target.address_zipcode = null;
  }
}
