/*
 * Feeds a list of CmallOrderItem rows into a RecyclerView, one order_detail_listitem row per item.
 * onCreateViewHolder inflates the row, and the holder's constructor binds its views through
 * ButterKnife once. onBindViewHolder then writes one item's fields into those views each time a
 * row is shown or reused. The list is kept by reference, so the caller owns it and the row count
 * follows its current size.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class PurchasingOrderDetailAdapter extends RecyclerView.Adapter<PurchasingOrderDetailAdapter.PendingPaymentListViewHolder> {

    private LayoutInflater mInflater;
    private int mLayoutId;
    private Handler mHandler;
    private List<CmallOrderItem> items;
    private int status;

    /**
     * The context is read once through get() to build the inflater. Only the inflater, handler,
     * list and status are kept.
     */
    public PurchasingOrderDetailAdapter(WeakReference<Context> context, Handler handler, List<CmallOrderItem> items, int status) {
        mInflater = LayoutInflater.from(context.get());
        mHandler = handler;
        this.items = items;
        this.status = status;
    }

    @Override
    public PendingPaymentListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false so that RecyclerView can attach the row itself.
        View view = mInflater.inflate(R.layout.order_detail_listitem, viewGroup, false);
        return new PendingPaymentListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingPaymentListViewHolder pendingPaymentListViewHolder, final int i) {
        // The index text comes from the adapter position, not from the item, so it is recomputed
        // on every bind.
        pendingPaymentListViewHolder.order_detail_item_index.setText(StringUtil.numIndex(i));
        CmallOrderItem item = items.get(i);
        pendingPaymentListViewHolder.order_detail_item_model.setText(item.getModel());
        pendingPaymentListViewHolder.order_detail_item_spec.setText(item.getSpec());
        pendingPaymentListViewHolder.order_detail_item_voltage.setText(item.getVoltage());
        // The delivery text is derived from the item's creation date and its deliver value via
        // intValue. So getDeliver must be non-null, or binding throws.
        pendingPaymentListViewHolder.order_detail_item_delivery.setText(DateUtil.dateStringAfter(item.getCreateDate(), item.getDeliver().intValue()));
        // getNum, getBuyerPrice, getBuyerTotal, getShippedLastestNum and getShippedHasNum are
        // unboxed with toString, so each must be non-null or binding throws.
        pendingPaymentListViewHolder.order_detail_item_num.setText(item.getNum().toString());
        pendingPaymentListViewHolder.order_detail_item_unit.setText(item.getUnit());
        pendingPaymentListViewHolder.order_detail_item_price.setText(item.getBuyerPrice().toString());
        pendingPaymentListViewHolder.order_detail_item_subtotal.setText(item.getBuyerTotal().toString());
        // The unit is appended without a separator. A shipped value printing as 5 with unit pcs
        // shows 5pcs, and a null unit shows 5null.
        pendingPaymentListViewHolder.order_detail_item_shippedLastestNum.setText(item.getShippedLastestNum().toString()+item.getUnit());
        pendingPaymentListViewHolder.order_detail_item_shippedHasNum.setText(item.getShippedHasNum().toString()+item.getUnit());
        // Both branches set visibility because holders are reused. Without the VISIBLE branch, a
        // row that once hid the require layout would stay hidden for later items that have a
        // require value. An empty string still counts as present and shows the layout with empty
        // text.
        if (item.getRequire() == null) {
            pendingPaymentListViewHolder.order_detail_item_require_layout.setVisibility(View.GONE);
        } else {
            pendingPaymentListViewHolder.order_detail_item_require_layout.setVisibility(View.VISIBLE);
            pendingPaymentListViewHolder.order_detail_item_special.setText(item.getRequire());
        }
    }

    @Override
    public int getItemCount() {
        // Read on each layout pass, so changing the shared list without notifying the adapter
        // makes the count and the bound rows disagree.
        return items.size();
    }


    class PendingPaymentListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_detail_item_index)
        TextView order_detail_item_index;
        @Bind(R.id.order_detail_item_model)
        TextView order_detail_item_model;
        @Bind(R.id.order_detail_item_spec)
        TextView order_detail_item_spec;
        @Bind(R.id.order_detail_item_voltage)
        TextView order_detail_item_voltage;
        @Bind(R.id.order_detail_item_num)
        TextView order_detail_item_num;
        @Bind(R.id.order_detail_item_unit)
        TextView order_detail_item_unit;
        @Bind(R.id.order_detail_item_delivery)
        TextView order_detail_item_delivery;
        @Bind(R.id.order_detail_item_price)
        TextView order_detail_item_price;
        @Bind(R.id.order_detail_item_subtotal)
        TextView order_detail_item_subtotal;
        @Bind(R.id.order_detail_item_shippedLastestNum)
        TextView order_detail_item_shippedLastestNum;
        @Bind(R.id.order_detail_item_shippedHasNum)
        TextView order_detail_item_shippedHasNum;
        @Bind(R.id.order_detail_item_special)
        TextView order_detail_item_special;
        @Bind(R.id.order_detail_item_require_layout)
        LinearLayout order_detail_item_require_layout;

        public PendingPaymentListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
