/*
 * Binds the eight views of a QuoteManagerAdapter row. bind looks up each id as a required view and
 * casts it to the type of the matching holder field: the card, the time label and countdown, and
 * the serial, content, location, delivery and count text views. unbind sets all eight fields back
 * to null.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class QuoteManagerAdapter$ViewHolder$$ViewBinder<T extends QuoteManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
    target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
    view = finder.findRequiredView(source, R.id.quote_item_time_label, "field 'quote_item_time_label'");
    target.quote_item_time_label = finder.castView(view, R.id.quote_item_time_label, "field 'quote_item_time_label'");
    view = finder.findRequiredView(source, R.id.quote_item_serial, "field 'quote_item_serial'");
    target.quote_item_serial = finder.castView(view, R.id.quote_item_serial, "field 'quote_item_serial'");
    // castView takes its target type from the field, so this id must be a TimeTextView in the row
    // layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.quote_item_time, "field 'quote_item_time'");
    target.quote_item_time = finder.castView(view, R.id.quote_item_time, "field 'quote_item_time'");
    view = finder.findRequiredView(source, R.id.quote_item_content, "field 'quote_item_content'");
    target.quote_item_content = finder.castView(view, R.id.quote_item_content, "field 'quote_item_content'");
    view = finder.findRequiredView(source, R.id.quote_item_location, "field 'quote_item_location'");
    target.quote_item_location = finder.castView(view, R.id.quote_item_location, "field 'quote_item_location'");
    view = finder.findRequiredView(source, R.id.quote_item_deliver, "field 'quote_item_deliver'");
    target.quote_item_deliver = finder.castView(view, R.id.quote_item_deliver, "field 'quote_item_deliver'");
    view = finder.findRequiredView(source, R.id.quote_item_more, "field 'quote_item_more'");
    target.quote_item_more = finder.castView(view, R.id.quote_item_more, "field 'quote_item_more'");
  }

  /**
   * Clearing the fields lets the holder drop its view references; bind must run again before they
   * are used.
   */
  @Override public void unbind(T target) {
    target.card_item = null;
    target.quote_item_time_label = null;
    target.quote_item_serial = null;
    target.quote_item_time = null;
    target.quote_item_content = null;
    target.quote_item_location = null;
    target.quote_item_deliver = null;
    target.quote_item_more = null;
  }
}
