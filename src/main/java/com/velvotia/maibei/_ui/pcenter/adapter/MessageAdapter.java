/*
 * Displays push messages in a RecyclerView, each row showing a label for the message type and the
 * message text. The list starts empty, so no rows appear until setMessageList swaps in a list and
 * redraws every row.
 */
package com.velvotia.maibei._ui.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.seller_home.SsoPushMsg;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the message list: one row per push message handed over by setMessageList.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageListViewHolder> {

    private WeakReference<Context> mContext;

    private LayoutInflater mLayoutInflater;

    private List<SsoPushMsg> msgList = new ArrayList<>();

    // 消息类型 "0"~"2" 的名称，与卖家的消息列表相同
    private String[] typeArr = new String[]{"报价消息", "审核消息", "买家催货"};

    /**
     * The inflater is created once from the referenced context, which must not yet be cleared when
     * the adapter is built.
     */
    public MessageAdapter(WeakReference<Context> context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext.get());
    }

    /**
     * Keeps the caller's list itself, so later changes by the caller need another notify call
     * before they show. Passing null makes getItemCount throw.
     */
    public void setMessageList(List<SsoPushMsg> msgList) {
        this.msgList = msgList;
        notifyDataSetChanged();
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.message_push_item_view,parent,false);


        return new MessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {
        SsoPushMsg item = msgList.get(position);
        // The type string is parsed as an index into typeArr, so "1" shows the second label. A
        // non-numeric type throws NumberFormatException, and any number outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        holder.txt_message_type.setText(typeArr[Integer.parseInt(item.getType())]);
        holder.txt_message_content.setText(item.getMsgContent());
    }

    @Override
    public int getItemCount() {
        return msgList.size();
    }

    class MessageListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_message_type)
        TextView txt_message_type;

        @Bind(R.id.txt_message_content)
        TextView txt_message_content;

        public MessageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
