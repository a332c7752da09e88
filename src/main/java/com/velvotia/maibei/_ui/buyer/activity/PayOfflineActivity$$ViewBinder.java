/*
 * Connects PayOfflineActivity's annotated fields to the views of its layout and sends clicks to
 * its click method. bind looks up each id in source, casts the view to the field's type and stores
 * it on target. pay_offline_image gets both a field and a click listener, while pay_offline_btn
 * gets only a listener. unbind clears the same fields afterwards, so bind must have run for the
 * activity's views to be usable.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velvotia.maibei.R;

/**
 * The type parameter T lets subclasses of PayOfflineActivity use this binder too, since every
 * access goes through the fields and the click method declared on the activity.
 */
public class PayOfflineActivity$$ViewBinder<T extends PayOfflineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the description string when an id is missing from
   * source, so one absent view stops binding at that point and leaves the later fields unset.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. castView converts it to the field's declared
    // type, here a RadioGroup, and a view of the wrong type fails with the same description in its
    // message.
    view = finder.findRequiredView(source, R.id.payoffline_invoice_type, "field 'payoffline_invoice_type'");
    target.payoffline_invoice_type = finder.castView(view, R.id.payoffline_invoice_type, "field 'payoffline_invoice_type'");
    view = finder.findRequiredView(source, R.id.payoffline_invoice_normal_type, "field 'payoffline_invoice_normal_type'");
    target.payoffline_invoice_normal_type = finder.castView(view, R.id.payoffline_invoice_normal_type, "field 'payoffline_invoice_normal_type'");
    view = finder.findRequiredView(source, R.id.pay_offline_layout_invoice_normal, "field 'pay_offline_layout_invoice_normal'");
    target.pay_offline_layout_invoice_normal = finder.castView(view, R.id.pay_offline_layout_invoice_normal, "field 'pay_offline_layout_invoice_normal'");
    view = finder.findRequiredView(source, R.id.pay_offline_layout_invoice_tax, "field 'pay_offline_layout_invoice_tax'");
    target.pay_offline_layout_invoice_tax = finder.castView(view, R.id.pay_offline_layout_invoice_tax, "field 'pay_offline_layout_invoice_tax'");
    // The description names both a field and a method because this id is used twice: the view is
    // stored on target and is also given a click listener.
    view = finder.findRequiredView(source, R.id.pay_offline_image, "field 'pay_offline_image' and method 'click'");
    target.pay_offline_image = finder.castView(view, R.id.pay_offline_image, "field 'pay_offline_image'");
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap on the image opens the picker or viewer once. The tapped view is passed on so that click
    // can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // rb1 to rb4 are bound one by one so the activity can call isChecked and getId on each button
    // directly, without going through the radio groups.
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_title, "field 'pay_offline_invoice_title'");
    target.pay_offline_invoice_title = finder.castView(view, R.id.pay_offline_invoice_title, "field 'pay_offline_invoice_title'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_company, "field 'pay_offline_invoice_company'");
    target.pay_offline_invoice_company = finder.castView(view, R.id.pay_offline_invoice_company, "field 'pay_offline_invoice_company'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_taxcode, "field 'pay_offline_invoice_taxcode'");
    target.pay_offline_invoice_taxcode = finder.castView(view, R.id.pay_offline_invoice_taxcode, "field 'pay_offline_invoice_taxcode'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_regaddress, "field 'pay_offline_invoice_regaddress'");
    target.pay_offline_invoice_regaddress = finder.castView(view, R.id.pay_offline_invoice_regaddress, "field 'pay_offline_invoice_regaddress'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_regtel, "field 'pay_offline_invoice_regtel'");
    target.pay_offline_invoice_regtel = finder.castView(view, R.id.pay_offline_invoice_regtel, "field 'pay_offline_invoice_regtel'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_bank, "field 'pay_offline_invoice_bank'");
    target.pay_offline_invoice_bank = finder.castView(view, R.id.pay_offline_invoice_bank, "field 'pay_offline_invoice_bank'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_bankaccount, "field 'pay_offline_invoice_bankaccount'");
    target.pay_offline_invoice_bankaccount = finder.castView(view, R.id.pay_offline_invoice_bankaccount, "field 'pay_offline_invoice_bankaccount'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_address_name, "field 'pay_offline_invoice_address_name'");
    target.pay_offline_invoice_address_name = finder.castView(view, R.id.pay_offline_invoice_address_name, "field 'pay_offline_invoice_address_name'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_address_content, "field 'pay_offline_invoice_address_content'");
    target.pay_offline_invoice_address_content = finder.castView(view, R.id.pay_offline_invoice_address_content, "field 'pay_offline_invoice_address_content'");
    view = finder.findRequiredView(source, R.id.pay_offline_invoice_address_phone, "field 'pay_offline_invoice_address_phone'");
    target.pay_offline_invoice_address_phone = finder.castView(view, R.id.pay_offline_invoice_address_phone, "field 'pay_offline_invoice_address_phone'");
    view = finder.findRequiredView(source, R.id.pay_offline_paytype, "field 'pay_offline_paytype'");
    target.pay_offline_paytype = finder.castView(view, R.id.pay_offline_paytype, "field 'pay_offline_paytype'");
    view = finder.findRequiredView(source, R.id.pay_offline_paymoney, "field 'pay_offline_paymoney'");
    target.pay_offline_paymoney = finder.castView(view, R.id.pay_offline_paymoney, "field 'pay_offline_paymoney'");
    view = finder.findRequiredView(source, R.id.pay_offline_total, "field 'pay_offline_total'");
    target.pay_offline_total = finder.castView(view, R.id.pay_offline_total, "field 'pay_offline_total'");
    // The submit button has no field, only a listener, so nothing for it is stored on target or
    // cleared in unbind.
    view = finder.findRequiredView(source, R.id.pay_offline_btn, "method 'click'");
    // Debouncing here only filters taps that come close together. click separately ignores submit
    // taps while a photo compression is still running.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls every field that bind set so the activity no longer holds its views. The click listeners
   * are not removed, and each of them still keeps a reference to target.
   */
  public void unbind(T target) {
    target.payoffline_invoice_type = null;
    target.payoffline_invoice_normal_type = null;
    target.pay_offline_layout_invoice_normal = null;
    target.pay_offline_layout_invoice_tax = null;
    target.pay_offline_image = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.pay_offline_invoice_title = null;
    target.pay_offline_invoice_company = null;
    target.pay_offline_invoice_taxcode = null;
    target.pay_offline_invoice_regaddress = null;
    target.pay_offline_invoice_regtel = null;
    target.pay_offline_invoice_bank = null;
    target.pay_offline_invoice_bankaccount = null;
    target.pay_offline_invoice_address_name = null;
    target.pay_offline_invoice_address_content = null;
    target.pay_offline_invoice_address_phone = null;
    target.pay_offline_paytype = null;
    target.pay_offline_paymoney = null;
    target.pay_offline_total = null;
  }
}
