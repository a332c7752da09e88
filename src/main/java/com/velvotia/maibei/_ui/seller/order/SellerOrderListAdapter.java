/*
 * Shows a seller's custom orders as cards in a RecyclerView and turns taps into Handler messages
 * instead of acting on them itself. The list is the one the caller passes in, so the owner refills
 * it and calls notifyDataSetChanged rather than handing over a new list. type chooses how the
 * price line reads for each tab. Each tap sends what 80 (card) or 84 (button) to the shared
 * handler, with the row position in obj.
 */
package com.velvotia.maibei._ui.seller.order;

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
import com.velvotia.maibei.jsonbean.seller.business.CmallOrderItemExtSellerBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerOrderListAdapter extends RecyclerView.Adapter<SellerOrderListAdapter.QuoteListViewHolder> {

    private WeakReference<Context> mContext;
    private LayoutInflater mInflater;
    private List<CmallOrderItemExtSellerBean> beanList;
    private Handler mHandler;
    private int type;

    public SellerOrderListAdapter(WeakReference<Context> context, List<CmallOrderItemExtSellerBean> beanList,Handler mHandler,int type) {
        this.mContext = context;
        // The context must still be reachable here, since the inflater is taken from it once and
        // reused for every row.
        this.mInflater = LayoutInflater.from(mContext.get());
        this.beanList = beanList;
        this.mHandler= mHandler;
        this.type = type;
    }

    @Override
    public QuoteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.seller_order_listitem, parent, false);
        return new QuoteListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuoteListViewHolder holder, int position) {
        // position indexes straight into the shared list, so the list must not change size without
        // the adapter being notified.
        CmallOrderItemExtSellerBean bean = beanList.get(position);
        holder.order_listitem_serial.setText(bean.getInquiryserial());
        holder.order_listitem_time.setText(DateUtil.formatDatetime(bean.getCreatedate()));
        holder.order_listitem_content.setText(bean.getItemContent());
        // Each of types 0 to 3 hides the button; for any other type neither the price text nor the
        // button visibility is set, so a recycled row keeps its old values.
        if (type==0){
            holder.order_listitem_price.setText("待付款：￥"+bean.getItemsSellerTotal().toString());
            holder.order_listitem_btn.setVisibility(View.GONE);
        }else if (type ==1){
            holder.order_listitem_price.setText("付款情况：￥"+bean.getBeginamount().toString()+"/"+"￥"+bean.getItemsSellerTotal().toString());
            holder.order_listitem_btn.setVisibility(View.GONE);
        }else if (type==2){
            // For type 2 the paid part is the second amount plus the begin amount: begin 100,
            // second 50 and total 300 read "付款情况：￥150/￥300".
            holder.order_listitem_price.setText("付款情况：￥"+bean.getSecondAmount().add(bean.getBeginamount()).toString()+"/"+"￥"+bean.getItemsSellerTotal().toString());
            holder.order_listitem_btn.setVisibility(View.GONE);
        }else if(type==3){
            holder.order_listitem_price.setText("订单总额：￥"+bean.getItemsSellerTotal().toString());
            holder.order_listitem_btn.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, so a recycled card reports the position it now
        // shows rather than its earlier one.
        gotoDetail(holder.card_item, position);
        confirmPos(holder.order_listitem_btn,position);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    class QuoteListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.order_listitem_btn)
        Button order_listitem_btn;
        @Bind(R.id.order_listitem_time)
        TextView order_listitem_time;
        @Bind(R.id.order_listitem_serial)
        TextView order_listitem_serial;
        @Bind(R.id.order_listitem_content)
        TextView order_listitem_content;
        @Bind(R.id.order_listitem_price)
        TextView order_listitem_price;

        public QuoteListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //订单详情
    private void gotoDetail(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // obj carries the position as a boxed Integer; the fragment reads it back through
                // toString and parseInt.
                Message msg = new Message();
                msg.what = 80;
                msg.obj  = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void confirmPos(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 84;
                msg.obj  = position;
                mHandler.sendMessage(msg);
            }
        });
    }

}
