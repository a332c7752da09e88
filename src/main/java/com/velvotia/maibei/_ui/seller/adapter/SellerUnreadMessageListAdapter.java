/*
 * Shows a list of seller push messages as cards, each with a bracketed type label, a formatted
 * push time and the message text. Rows are inflated from one layout and filled in
 * onBindViewHolder. Tapping a card opens nothing itself: it posts message 80 to the Handler passed
 * in, with the row position in obj and the numeric type in arg1, so the Handler's owner decides
 * what to show.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.seller_home.SsoPushMsg;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerUnreadMessageListAdapter extends RecyclerView.Adapter<SellerUnreadMessageListAdapter.UnreadListViewHolder> {

    private WeakReference<Context> mContext;
    private LayoutInflater mInflater;
    private List<SsoPushMsg> beanList;
    /**
     * Indexed by the message type parsed as an integer, so a type must be "0", "1" or "2" to get a
     * label; for example type "2" gives 买家催货.
     */
    private String[] typeArr = new String[]{"报价消息","审核消息","买家催货"};
    private Handler mHandler;
    /**
     * The inflater is taken from the referenced context at construction, so the reference must
     * still hold a context when the adapter is built.
     */
    public SellerUnreadMessageListAdapter(WeakReference<Context> mContext, List<SsoPushMsg> beanList, Handler handler,int visitFlag) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext.get());
        this.beanList = beanList;
        mHandler=handler;
    }

    @Override
    public SellerUnreadMessageListAdapter.UnreadListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.seller_message_listitem, parent, false);
        return new UnreadListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SellerUnreadMessageListAdapter.UnreadListViewHolder holder, int position) {
        final SsoPushMsg bean = beanList.get(position);
        // The listener is set again on every bind so a recycled card reports the position it
        // currently shows.
        gotoDetail(holder.card_item, position);
        holder.message_listitem_title.setText("【"+typeArr[Integer.parseInt(bean.getType())]+"】");
        holder.message_listitem_time.setText(DateUtil.formatDatetime(bean.getPushDate()));
        holder.message_listitem_content.setText(bean.getMsgContent());
    }

    private void gotoDetail(View v, final int position) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 80;
                msg.obj = position;
                // The type is parsed again here so the receiver can branch on it without looking
                // the item up in the list.
                msg.arg1=Integer.parseInt(beanList.get(position).getType());
                mHandler.sendMessage(msg);
            }
        });
    }
    @Override
    public int getItemCount() {
        return beanList.size();
    }

    public class UnreadListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.message_listitem_title)
        TextView message_listitem_title;
        @Bind(R.id.message_listitem_content)
        TextView message_listitem_content;
        @Bind(R.id.message_listitem_time)
        TextView message_listitem_time;

        public UnreadListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
