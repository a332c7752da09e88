/*
 * Binds the views of one quote detail row into a holder and releases them again. bind looks up
 * each required view by its resource id under source and stores it in the matching holder field.
 * unbind sets each of those fields back to null. ButterKnife.bind, called from the holder's
 * constructor, runs bind, so the fields are only filled after that call returns.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

/**
 * T is bounded by the holder type, so the assignments below can reach its package-private fields
 * directly from this same package.
 */
public class QuoteManager_DetailAdapter$DetailListItemViewHolder$$ViewBinder<T extends QuoteManager_DetailAdapter.DetailListItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row's root view that the holder constructor passes to ButterKnife.bind, and
   * finder resolves each id under it. Each lookup is independent of the others, so their order
   * only decides which field is reported first when something is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id, and castView
    // converts to the field's declared type; the quoted text names the field in either error. A
    // layout that is missing a view, or that uses another view class for it, therefore fails
    // during bind rather than later in the adapter.
    view = finder.findRequiredView(source, R.id.ll_quote_frame_line, "field 'll_quote_frame_line'");
    target.ll_quote_frame_line = finder.castView(view, R.id.ll_quote_frame_line, "field 'll_quote_frame_line'");
    view = finder.findRequiredView(source, R.id.detail_model, "field 'detail_model'");
    target.detail_model = finder.castView(view, R.id.detail_model, "field 'detail_model'");
    view = finder.findRequiredView(source, R.id.detail_size, "field 'detail_size'");
    target.detail_size = finder.castView(view, R.id.detail_size, "field 'detail_size'");
    view = finder.findRequiredView(source, R.id.detail_voltage, "field 'detail_voltage'");
    target.detail_voltage = finder.castView(view, R.id.detail_voltage, "field 'detail_voltage'");
    view = finder.findRequiredView(source, R.id.detail_requirements, "field 'detail_requirements'");
    target.detail_requirements = finder.castView(view, R.id.detail_requirements, "field 'detail_requirements'");
    view = finder.findRequiredView(source, R.id.detail_dealtime, "field 'detail_dealtime'");
    target.detail_dealtime = finder.castView(view, R.id.detail_dealtime, "field 'detail_dealtime'");
    view = finder.findRequiredView(source, R.id.txt_quote_count, "field 'txt_quote_count'");
    target.txt_quote_count = finder.castView(view, R.id.txt_quote_count, "field 'txt_quote_count'");
    view = finder.findRequiredView(source, R.id.txt_detail_amount, "field 'txt_detail_amount'");
    target.txt_detail_amount = finder.castView(view, R.id.txt_detail_amount, "field 'txt_detail_amount'");
    view = finder.findRequiredView(source, R.id.txt_quote_unit, "field 'txt_quote_unit'");
    target.txt_quote_unit = finder.castView(view, R.id.txt_quote_unit, "field 'txt_quote_unit'");
    view = finder.findRequiredView(source, R.id.txt_detail_unit, "field 'txt_detail_unit'");
    target.txt_detail_unit = finder.castView(view, R.id.txt_detail_unit, "field 'txt_detail_unit'");
    view = finder.findRequiredView(source, R.id.txt_quote_subtotal, "field 'txt_quote_subtotal'");
    target.txt_quote_subtotal = finder.castView(view, R.id.txt_quote_subtotal, "field 'txt_quote_subtotal'");
    view = finder.findRequiredView(source, R.id.txt_quote_unit_price, "field 'txt_quote_unit_price'");
    target.txt_quote_unit_price = finder.castView(view, R.id.txt_quote_unit_price, "field 'txt_quote_unit_price'");
    view = finder.findRequiredView(source, R.id.img_quote_state, "field 'img_quote_state'");
    target.img_quote_state = finder.castView(view, R.id.img_quote_state, "field 'img_quote_state'");
    // view_divider_unsuccess is declared as a plain View, so the found view is stored as it is and
    // needs no cast step.
    view = finder.findRequiredView(source, R.id.view_divider_unsuccess, "field 'view_divider_unsuccess'");
    target.view_divider_unsuccess = view;
    view = finder.findRequiredView(source, R.id.detail_model_content, "field 'detail_model_content'");
    target.detail_model_content = finder.castView(view, R.id.detail_model_content, "field 'detail_model_content'");
    view = finder.findRequiredView(source, R.id.detail_size_content, "field 'detail_size_content'");
    target.detail_size_content = finder.castView(view, R.id.detail_size_content, "field 'detail_size_content'");
    view = finder.findRequiredView(source, R.id.detail_voltage_content, "field 'detail_voltage_content'");
    target.detail_voltage_content = finder.castView(view, R.id.detail_voltage_content, "field 'detail_voltage_content'");
    view = finder.findRequiredView(source, R.id.detail_requirements_content, "field 'detail_requirements_content'");
    target.detail_requirements_content = finder.castView(view, R.id.detail_requirements_content, "field 'detail_requirements_content'");
    view = finder.findRequiredView(source, R.id.detail_dealtime_content, "field 'detail_dealtime_content'");
    target.detail_dealtime_content = finder.castView(view, R.id.detail_dealtime_content, "field 'detail_dealtime_content'");
    view = finder.findRequiredView(source, R.id.txt_detail_number, "field 'txt_detail_number'");
    target.txt_detail_number = finder.castView(view, R.id.txt_detail_number, "field 'txt_detail_number'");
    view = finder.findRequiredView(source, R.id.txt_detail_subtotal, "field 'txt_detail_subtotal'");
    target.txt_detail_subtotal = finder.castView(view, R.id.txt_detail_subtotal, "field 'txt_detail_subtotal'");
    view = finder.findRequiredView(source, R.id.txt_detail_unit_price, "field 'txt_detail_unit_price'");
    target.txt_detail_unit_price = finder.castView(view, R.id.txt_detail_unit_price, "field 'txt_detail_unit_price'");
    // The adapter attaches its price TextWatcher to this EditText, and reads its text when a row
    // is checked.
    view = finder.findRequiredView(source, R.id.edit_detail_unit_price, "field 'edit_detail_unit_price'");
    target.edit_detail_unit_price = finder.castView(view, R.id.edit_detail_unit_price, "field 'edit_detail_unit_price'");
    // The checkbox gets its OnCheckedChangeListener from the adapter on each bind, not here.
    view = finder.findRequiredView(source, R.id.quote_child_checkbox, "field 'quote_child_checkbox'");
    target.quote_child_checkbox = finder.castView(view, R.id.quote_child_checkbox, "field 'quote_child_checkbox'");
    // This overlay text view covers rows that cannot be priced and may carry the click that
    // requests a quote.
    view = finder.findRequiredView(source, R.id.quote_detail_item_glass, "field 'quote_detail_item_glass'");
    target.quote_detail_item_glass = finder.castView(view, R.id.quote_detail_item_glass, "field 'quote_detail_item_glass'");
  }

  /**
   * Clears each of the 25 fields that bind sets, so the holder no longer references the row views.
   * Adapter code that reads these fields after this call would find null, so unbind must not run
   * while the row is still being shown.
   */
  @Override public void unbind(T target) {
    target.ll_quote_frame_line = null;
    target.detail_model = null;
    target.detail_size = null;
    target.detail_voltage = null;
    target.detail_requirements = null;
    target.detail_dealtime = null;
    target.txt_quote_count = null;
    target.txt_detail_amount = null;
    target.txt_quote_unit = null;
    target.txt_detail_unit = null;
    target.txt_quote_subtotal = null;
    target.txt_quote_unit_price = null;
    target.img_quote_state = null;
    target.view_divider_unsuccess = null;
    target.detail_model_content = null;
    target.detail_size_content = null;
    target.detail_voltage_content = null;
    target.detail_requirements_content = null;
    target.detail_dealtime_content = null;
    target.txt_detail_number = null;
    target.txt_detail_subtotal = null;
    target.txt_detail_unit_price = null;
    target.edit_detail_unit_price = null;
    target.quote_child_checkbox = null;
    target.quote_detail_item_glass = null;
  }
}
