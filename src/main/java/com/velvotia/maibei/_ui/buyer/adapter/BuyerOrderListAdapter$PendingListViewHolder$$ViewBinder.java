/*
 * Fills and clears the seven view fields of an order-list row holder by resource id.
 * ButterKnife.bind in the holder's constructor finds this class by its name, so the name must
 * match the holder's nested class path. bind and unbind cover the same fields.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velvotia.maibei.R;

public class BuyerOrderListAdapter$PendingListViewHolder$$ViewBinder<T extends BuyerOrderListAdapter.PendingListViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the given field description when the id is
        // missing from the row. castView fails the same way if the view is not of the field's
        // type. A layout change therefore shows up at bind time, not as a null later.
        view = finder.findRequiredView(source, R.id.card_item, "field 'card_item'");
        target.card_item = finder.castView(view, R.id.card_item, "field 'card_item'");
        view = finder.findRequiredView(source, R.id.order_item_serial, "field 'order_item_serial'");
        target.order_item_serial = finder.castView(view, R.id.order_item_serial, "field 'order_item_serial'");
        view = finder.findRequiredView(source, R.id.order_item_time, "field 'order_item_time'");
        target.order_item_time = finder.castView(view, R.id.order_item_time, "field 'order_item_time'");
        view = finder.findRequiredView(source, R.id.order_item_content, "field 'order_item_content'");
        target.order_item_content = finder.castView(view, R.id.order_item_content, "field 'order_item_content'");
        view = finder.findRequiredView(source, R.id.order_item_price, "field 'order_item_price'");
        target.order_item_price = finder.castView(view, R.id.order_item_price, "field 'order_item_price'");
        view = finder.findRequiredView(source, R.id.order_item_btn1, "field 'order_item_btn1'");
        target.order_item_btn1 = finder.castView(view, R.id.order_item_btn1, "field 'order_item_btn1'");
        view = finder.findRequiredView(source, R.id.order_item_btn2, "field 'order_item_btn2'");
        target.order_item_btn2 = finder.castView(view, R.id.order_item_btn2, "field 'order_item_btn2'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field drops the holder's references to the row's views.
        target.card_item = null;
        target.order_item_serial = null;
        target.order_item_time = null;
        target.order_item_content = null;
        target.order_item_price = null;
        target.order_item_btn1 = null;
        target.order_item_btn2 = null;
    }
}
