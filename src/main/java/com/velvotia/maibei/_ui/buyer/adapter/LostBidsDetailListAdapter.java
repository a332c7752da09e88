/*
 * Lists the CmallInquiryQuoteLostItem entries, one row each. A row shows model, spec, voltage, an
 * optional purchase requirement, a delivery date worked out from the quote date, quantity and
 * unit, plus a selection checkbox. Selection is held by the caller, which passes its selected list
 * through setSelectedList. Each bind ticks the box when that list contains the item. Each checkbox
 * click posts what 83 to the caller's Handler with the position and the new checked state, and the
 * list update is left to the Handler's owner.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuoteLostItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LostBidsDetailListAdapter extends RecyclerView.Adapter<LostBidsDetailListAdapter.LostBidsListViewHolder> {

    private LayoutInflater mInflater;
    private WeakReference<Context> mContext;
    private List<CmallInquiryQuoteLostItem> quoteBeanList;
    /**
     * Starts empty, so every box is unticked until setSelectedList is called.
     */
    private List<CmallInquiryQuoteLostItem> selectedList = new ArrayList<>();
    private Handler mHandler;

    public LostBidsDetailListAdapter(WeakReference<Context> context,Handler mHandler,List<CmallInquiryQuoteLostItem> list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext.get());
        quoteBeanList = list;
        this.mHandler = mHandler;
    }

    @Override
    public LostBidsListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.lostbids_detail_listitem, parent, false);
        return new LostBidsListViewHolder(itemView);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show up at the
     * next bind. A null list would fail at the contains call in onBindViewHolder.
     */
    public void setSelectedList(List<CmallInquiryQuoteLostItem> selectedList){
        this.selectedList = selectedList;
    }

    @Override
    public void onBindViewHolder(final LostBidsListViewHolder holder, final int position) {
        CmallInquiryQuoteLostItem item = quoteBeanList.get(position);

        holder.txt_model.setText(item.getInquiryModel());
        holder.txt_spec.setText(item.getInquirySpec());
        holder.txt_voltage.setText(item.getInquiryVoltage());

        // A null or empty requirement hides the whole requirement group. A non-empty one shows it
        // again, which matters when a recycled row had hidden it.
        if (item.getRequire() == null || item.getRequire().equals("")){
            holder.txt_requirement_label.setVisibility(View.GONE);
        } else {
            holder.txt_requirement_label.setVisibility(View.VISIBLE);
            holder.txt_purchase_requirement.setText(item.getRequire());
        }

        if (item.getQuoteDate() == null) {
            holder.txt_delivery_time_layout.setVisibility(View.GONE);
        } else {
            holder.txt_delivery_time_layout.setVisibility(View.VISIBLE);
            // 计算交货时间
            long sDay = item.getQuoteDate().getTime() + (item.getDeliver() * 24L * 60 * 60 * 1000);
            // sDay is the quote date plus deliver whole days of 86,400,000 ms each. The 24L keeps
            // the product in long so a large day count cannot overflow int. For example, deliver 7
            // adds 604,800,000 ms.
            holder.txt_delivery_time.setText(DateUtil.formatDate(new Date(sDay)));
        }
        holder.txt_product_count.setText(item.getNum().toString() );

        holder.txt_product_unit.setText(item.getUnit());

        // contains compares entries using the item's equals method.
        holder.lost_item_checkbox.setChecked(selectedList.contains(item));

        holder.lost_item_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 83;
                msg.obj = position;
                // A CheckBox toggles before its click listener runs, so isChecked here is the
                // state the user just chose: 1 for ticked, 0 for cleared.
                msg.arg1 = holder.lost_item_checkbox.isChecked() ? 1 : 0;
                mHandler.sendMessage(msg);
            }
        });

    }


    @Override
    public int getItemCount() {
        return quoteBeanList.size();
    }

    class LostBidsListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_model)
        TextView txt_model;
        @Bind(R.id.txt_spec)
        TextView txt_spec;
        @Bind(R.id.txt_voltage)
        TextView txt_voltage;
        @Bind(R.id.txt_purchase_requirement)
        TextView txt_purchase_requirement;
        @Bind(R.id.txt_special_process)
        TextView txt_special_process;
        @Bind(R.id.txt_delivery_time)
        TextView txt_delivery_time;
        @Bind(R.id.txt_product_count)
        TextView txt_product_count;
        @Bind(R.id.txt_product_unit)
        TextView txt_product_unit;
        @Bind(R.id.txt_requirement_label)
        LinearLayout txt_requirement_label;
        @Bind(R.id.txt_delivery_time_layout)
        LinearLayout txt_delivery_time_layout;
        @Bind(R.id.lost_item_checkbox)
        CheckBox lost_item_checkbox;

        public LostBidsListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
