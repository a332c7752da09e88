/*
 * Fills and clears the eleven view fields of a lost-bids detail row holder: eight TextViews, two
 * LinearLayouts and a CheckBox. ButterKnife.bind in the holder constructor locates this class by
 * its name, so the name must match the holder's nested class path.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class LostBidsDetailListAdapter$LostBidsListViewHolder$$ViewBinder<T extends LostBidsDetailListAdapter.LostBidsListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.txt_model, "field 'txt_model'");
        target.txt_model = finder.castView(view, R.id.txt_model, "field 'txt_model'");
        view = finder.findRequiredView(source, R.id.txt_spec, "field 'txt_spec'");
        target.txt_spec = finder.castView(view, R.id.txt_spec, "field 'txt_spec'");
        view = finder.findRequiredView(source, R.id.txt_voltage, "field 'txt_voltage'");
        target.txt_voltage = finder.castView(view, R.id.txt_voltage, "field 'txt_voltage'");
        view = finder.findRequiredView(source, R.id.txt_purchase_requirement, "field 'txt_purchase_requirement'");
        target.txt_purchase_requirement = finder.castView(view, R.id.txt_purchase_requirement, "field 'txt_purchase_requirement'");
        view = finder.findRequiredView(source, R.id.txt_special_process, "field 'txt_special_process'");
        target.txt_special_process = finder.castView(view, R.id.txt_special_process, "field 'txt_special_process'");
        view = finder.findRequiredView(source, R.id.txt_delivery_time, "field 'txt_delivery_time'");
        target.txt_delivery_time = finder.castView(view, R.id.txt_delivery_time, "field 'txt_delivery_time'");
        view = finder.findRequiredView(source, R.id.txt_product_count, "field 'txt_product_count'");
        target.txt_product_count = finder.castView(view, R.id.txt_product_count, "field 'txt_product_count'");
        view = finder.findRequiredView(source, R.id.txt_product_unit, "field 'txt_product_unit'");
        target.txt_product_unit = finder.castView(view, R.id.txt_product_unit, "field 'txt_product_unit'");
        // These two targets are LinearLayouts, not text. They are the groups the adapter shows or
        // hides for the purchase requirement and the delivery time.
        view = finder.findRequiredView(source, R.id.txt_requirement_label, "field 'txt_requirement_label'");
        target.txt_requirement_label = finder.castView(view, R.id.txt_requirement_label, "field 'txt_requirement_label'");
        view = finder.findRequiredView(source, R.id.txt_delivery_time_layout, "field 'txt_delivery_time_layout'");
        target.txt_delivery_time_layout = finder.castView(view, R.id.txt_delivery_time_layout, "field 'txt_delivery_time_layout'");
        view = finder.findRequiredView(source, R.id.lost_item_checkbox, "field 'lost_item_checkbox'");
        target.lost_item_checkbox = finder.castView(view, R.id.lost_item_checkbox, "field 'lost_item_checkbox'");
    }

    /**
     * unbind nulls the same eleven fields that bind set, releasing the holder's hold on the row
     * views. After it, the fields must not be used until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.txt_model = null;
        target.txt_spec = null;
        target.txt_voltage = null;
        target.txt_purchase_requirement = null;
        target.txt_special_process = null;
        target.txt_delivery_time = null;
        target.txt_product_count = null;
        target.txt_product_unit = null;
        target.txt_requirement_label = null;
        target.txt_delivery_time_layout = null;
        target.lost_item_checkbox = null;
    }
}
