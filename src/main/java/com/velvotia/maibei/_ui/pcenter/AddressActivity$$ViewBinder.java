/*
 * Connects AddressActivity to its layout: bind looks up the list and empty-state views by id,
 * casts them into the activity's fields, and routes taps on the new-address button to the
 * activity's click method.
 */
package com.velvotia.maibei._ui.pcenter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_list, "field 'addressRecyclerView'");
    target.addressRecyclerView = finder.castView(view, R.id.address_list, "field 'addressRecyclerView'");
    view = finder.findRequiredView(source, R.id.address_empty_layout, "field 'address_empty_layout'");
    target.address_empty_layout = finder.castView(view, R.id.address_empty_layout, "field 'address_empty_layout'");
    // This is a required lookup, so a missing view makes binding fail; the debouncing listener
    // collapses rapid repeat taps before forwarding to click.
    view = finder.findRequiredView(source, R.id.address_btn_new, "method 'click'");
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
   * Clears only the two view fields; the click listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.addressRecyclerView = null;
    target.address_empty_layout = null;
  }
}
