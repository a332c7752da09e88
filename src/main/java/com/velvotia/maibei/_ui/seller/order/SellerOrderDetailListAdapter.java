/*
 * Adapts the order's item list into rows inflated from order_detail_listitem, one row per item.
 * Each view holder binds its fields with ButterKnife in its constructor, and onBindViewHolder
 * copies one item's values into them. Optional values get a fallback or a hidden section.
 */
package com.velvotia.maibei._ui.seller.order;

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
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerOrderDetailListAdapter extends RecyclerView.Adapter<SellerOrderDetailListAdapter.SellerOrderDetailViewHolder> {

    private LayoutInflater mInflater;
    private Handler mHandler;
    private int mLayoutId;
    private List<CmallOrderItem> items;

    private int status;

    public SellerOrderDetailListAdapter(WeakReference<Context> context, Handler handler, List<CmallOrderItem> items, int status) {
        // The inflater is taken once here, so the weakly referenced context must still exist when
        // the adapter is built.
        mInflater = LayoutInflater.from(context.get());
        mHandler = handler;
        this.items = items;
        this.status = status;
    }

    @Override
    public SellerOrderDetailListAdapter.SellerOrderDetailViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.order_detail_listitem, parent, false);
        return new SellerOrderDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SellerOrderDetailViewHolder holder, int position) {
        // Positions are 0-based, so the first row shows "1".
        holder.order_detail_item_index.setText(String.valueOf(position+1));
        CmallOrderItem item = items.get(position);

        holder.order_detail_item_model.setText(item.getModel());
        holder.order_detail_item_spec.setText(item.getSpec());
        // A missing voltage is shown as "无".
        holder.order_detail_item_voltage.setText(item.getVoltage()==null?"无":item.getVoltage());
        // The date is derived from the creation date and the deliver count, which is days per the
        // inline note; e.g. a deliver value of 7 gives the date seven days after creation.
        holder.order_detail_item_delivery.setText(DateUtil.dateStringAfter(item.getCreateDate(),item.getDeliver().intValue()));//根据天数
        // Quantity, sale price and sale total are rendered with toString, so each must be
        // non-null.
        holder.order_detail_item_num.setText(item.getNum().toString());
        holder.order_detail_item_unit.setText(item.getUnit());
        holder.order_detail_item_price.setText(item.getSalerPrice().toString());
        holder.order_detail_item_subtotal.setText(item.getSalerTotal().toString());

        // Both branches set visibility explicitly, because recycled holders keep the state left by
        // a previous item.
        if (item.getRequire()==null){
            holder.order_detail_item_require_layout.setVisibility(View.GONE);
        }else {
            holder.order_detail_item_require_layout.setVisibility(View.VISIBLE);
            holder.order_detail_item_special.setText(item.getRequire());
        }

        // The delivery section is hidden for every row.
        holder.order_detail_item_deliver_layout.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Counts the list passed in, so a null list throws here.
        return items.size();
    }

    /**
     * Holds one row's views; ButterKnife's generated binder fills the fields in the constructor.
     */
    class SellerOrderDetailViewHolder extends RecyclerView.ViewHolder {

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
        @Bind(R.id.order_detail_item_deliver_layout)
        LinearLayout order_detail_item_deliver_layout;
        @Bind(R.id.order_detail_item_special)
        TextView order_detail_item_special;
        @Bind(R.id.order_detail_item_require_layout)
        LinearLayout order_detail_item_require_layout;

        public SellerOrderDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
