/*
 * Wires each view field of an address row holder to its view in the row layout, and clears those
 * fields again. bind looks up each id under the source view with findRequiredView, then casts the
 * result to the field's declared type. unbind nulls the same seven fields so the holder no longer
 * references the row's views.
 */
package com.velvotia.maibei._ui.pcenter.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class AddressListAdapter$AddressListViewHolder$$ViewBinder<T extends AddressListAdapter.AddressListViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. If the layout lacks one of these ids, findRequiredView throws with
   * the quoted field name, so the fields after it are left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.address_item_name, "field 'address_item_name'");
    target.address_item_name = finder.castView(view, R.id.address_item_name, "field 'address_item_name'");
    view = finder.findRequiredView(source, R.id.address_item_phone, "field 'address_item_phone'");
    target.address_item_phone = finder.castView(view, R.id.address_item_phone, "field 'address_item_phone'");
    view = finder.findRequiredView(source, R.id.address_item_address, "field 'address_item_address'");
    target.address_item_address = finder.castView(view, R.id.address_item_address, "field 'address_item_address'");
    view = finder.findRequiredView(source, R.id.address_item_edit, "field 'address_item_edit'");
    target.address_item_edit = finder.castView(view, R.id.address_item_edit, "field 'address_item_edit'");
    view = finder.findRequiredView(source, R.id.address_item_delete, "field 'address_item_delete'");
    target.address_item_delete = finder.castView(view, R.id.address_item_delete, "field 'address_item_delete'");
    view = finder.findRequiredView(source, R.id.addres_item_isDefault, "field 'addres_item_isDefault'");
    target.addres_item_isDefault = finder.castView(view, R.id.addres_item_isDefault, "field 'addres_item_isDefault'");
  }

  /**
   * Releases the view references; after this every bound field is null until bind runs again on a
   * new source view.
   */
  @Override public void unbind(T target) {
    target.card_item = null;
    target.address_item_name = null;
    target.address_item_phone = null;
    target.address_item_address = null;
    target.address_item_edit = null;
    target.address_item_delete = null;
    target.addres_item_isDefault = null;
  }
}
