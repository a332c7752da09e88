/*
 * Shows a buyer's orders in a RecyclerView, one card per CmallOrderItemListBean, with a price
 * label and up to two buttons chosen by the status fixed at construction. Clicks do no work here.
 * Each one posts a Message to the caller's Handler whose what field tells the source apart and
 * whose obj is the row position: 80 for the card, 85 for btn1 at status 0, and 86 and 87 for btn1
 * and btn2 at status 1. The Handler's owner then looks the order up in its own list.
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
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItemListBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class BuyerOrderListAdapter extends RecyclerView.Adapter<BuyerOrderListAdapter.PendingListViewHolder> {

    private LayoutInflater mInflater;
    private WeakReference<Context> mContext;
    private List<CmallOrderItemListBean> beanList;
    private Handler mHandler;
    private int status;

    /**
     * The inflater is taken from the context once, here, so the referenced context must still be
     * alive when the adapter is built. The list is kept by reference.
     */
    public BuyerOrderListAdapter(WeakReference<Context> context, List<CmallOrderItemListBean> list, Handler mHandler,int status) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext.get());
        beanList = list;
        this.mHandler = mHandler;
        this.status = status;
    }

    @Override
    public PendingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.buyer_order_listitem, parent, false);
        return new PendingListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PendingListViewHolder holder, final int position) {
        final CmallOrderItemListBean item = beanList.get(position);

        gotoDetail(holder.card_item, position);

        holder.order_item_serial.setText("订单号："+item.getSerial());
        holder.order_item_time.setText(item.getCreateDate());
        holder.order_item_content.setText(item.getContent());
        String price = item.getTotalPrice().toString();
        // At status 0 the price gets the awaiting-payment label, btn1 becomes the pay button and
        // btn2 is hidden. btn1's visibility is not set, because nothing in a status-0 adapter
        // hides it.
        if (status == 0){
            holder.order_item_price.setText("待付款：￥" + price);
            holder.order_item_btn1.setText("付款");
            holder.order_item_btn2.setVisibility(View.GONE);
            doPay(holder.order_item_btn1,position);
        } else if(status == 1){
            holder.order_item_price.setText("已付款：￥" + price);
            holder.order_item_btn1.setText("催货");

            // The first sub-item that is due shows the button and ends the loop, so a later one
            // cannot hide it again; an empty item list keeps the recycled state.
            for (int i = 0; i < item.getItem().size(); i++) {
                CmallOrderItem ii = item.getItem().get(i);
                // A sub-item is due when DateUtil.daysAfterNow of its creation date is greater
                // than its deliver value minus 10. For example, with deliver 15 the result must
                // exceed 5. If no sub-item is due, the else branch leaves btn1 hidden.
                if(DateUtil.daysAfterNow(ii.getCreateDate()) > ii.getDeliver() -10){
                    if(holder.order_item_btn1.getVisibility() == View.GONE) holder.order_item_btn1.setVisibility(View.VISIBLE);
                    break;
                } else {
                    if(holder.order_item_btn1.getVisibility() == View.VISIBLE) holder.order_item_btn1.setVisibility(View.GONE);
                }
            }
            // The confirm-receipt button appears only for orders flagged as fully shipped.
            // Otherwise it is hidden, which also resets a recycled row.
            if(item.isShippedCompleted()){
                holder.order_item_btn2.setText("确认收货");
                holder.order_item_btn2.setVisibility(View.VISIBLE);
            }
            else {
                holder.order_item_btn2.setVisibility(View.GONE);
            }
            // Listeners are set whether or not the buttons are visible; a GONE button simply gets
            // no clicks.
            doExpediting(holder.order_item_btn1,position);
            doconfirm(holder.order_item_btn2,position);
        } else if(status == 2){
            holder.order_item_price.setText("订单总额：￥" + price);

            holder.order_item_btn1.setVisibility(View.GONE);
            holder.order_item_btn2.setVisibility(View.GONE);
        }
    }

    /**
     * Each click builds a new Message carrying the position captured at bind time, boxed as an
     * Integer in obj, and sends it to the Handler.
     */
    private void doPay(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 85;
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void doExpediting(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 86;
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    private void doconfirm(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 87;
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }


    /**
     * The row count follows the caller's list directly, so changes to that list need a notify call
     * before the RecyclerView sees them.
     */
    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * ButterKnife.bind fills these package-private fields through the matching $$ViewBinder class
     * when the holder is created.
     */
    class PendingListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.order_item_serial)
        TextView order_item_serial;
        @Bind(R.id.order_item_time)
        TextView order_item_time;
        @Bind(R.id.order_item_content)
        TextView order_item_content;
        @Bind(R.id.order_item_price)
        TextView order_item_price;
        @Bind(R.id.order_item_btn1)
        Button order_item_btn1;
        @Bind(R.id.order_item_btn2)
        Button order_item_btn2;

        public PendingListViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private void gotoDetail(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 80;
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }
}
