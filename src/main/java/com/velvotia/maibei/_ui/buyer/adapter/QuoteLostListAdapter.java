/*
 * Shows QuoteLostListMylistBean entries as cards and turns taps into Handler messages instead of
 * handling them itself. onBindViewHolder fills the serial, time and item text, then attaches two
 * listeners. The release button sends what 82 and the card sends what 80, both with the row
 * position as obj. The Handler's owner decides what each message does and must look the position
 * up in the same list this adapter holds.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.QuoteLostListMylistBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuoteLostListAdapter extends RecyclerView.Adapter<QuoteLostListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Handler mHandler;
    /**
     * Used only to build the inflater in the constructor.
     */
    private WeakReference<Context> mContext;
    private List<QuoteLostListMylistBean> beanList;

    public QuoteLostListAdapter(WeakReference<Context> context, List<QuoteLostListMylistBean> list, Handler handler ) {
        mContext=context;
        mInflater = LayoutInflater.from(mContext.get());
        beanList=list;
        mHandler=handler;
    }

    @Override
    public QuoteLostListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_bargain_lost_listitem, viewGroup, false);
        return new QuoteLostListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuoteLostListAdapter.ViewHolder viewHolder, final int i) {
        final QuoteLostListMylistBean bean=beanList.get(i);
        // The serial number is shown after a fixed label prefix. A null serial would appear as
        // null through string concatenation.
        viewHolder.txt_sure_order_serial.setText("询价单号："+bean.getInquirySerial());
        viewHolder.txt_sure_order_time.setText(DateUtil.formatDatetime(bean.getCreateDate()));
        viewHolder.txt_product_content.setText(bean.getItemContents());
        // setOnClickListener replaces the previous listener, so a reused holder only ever reports
        // the position of its latest bind.
        viewHolder.btn_lost_reealse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 82: release request for this position
                Message message=new Message();
                message.what= 82;
                // The position is autoboxed to an Integer, so the receiver reads obj as an
                // Integer. It is the position captured at bind time and goes stale if the list
                // changes without a rebind.
                message.obj=i;
                mHandler.sendMessage(message);
            }
        });
        // The card listener is also set on every bind, for the same reuse reason as the button.
        gotoDetail(viewHolder.card_item,i);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Wires the card tap to message what 80, carrying the captured position i. A new listener
     * replaces any earlier one on the same card.
     */
    private void gotoDetail(View view, final int i){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 80: open detail for this position
                Message message=new Message();
                message.what= 80;
                message.obj=i;
                mHandler.sendMessage(message);
            }
        });
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.txt_sure_order_serial)
        TextView txt_sure_order_serial;
        @Bind(R.id.txt_sure_order_time)
        TextView txt_sure_order_time;
        @Bind(R.id.txt_product_content)
        TextView txt_product_content;
        @Bind(R.id.btn_lost_reealse)
        Button btn_lost_reealse;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
