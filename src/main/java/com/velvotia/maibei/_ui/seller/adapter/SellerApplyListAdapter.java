/*
 * Lists a seller's product applications in a RecyclerView, with one card per
 * CmallProductApplication showing its creation time, content and review status. onCreateViewHolder
 * inflates the card and binds its views, and onBindViewHolder fills them. Tapping a card sends the
 * handler given at construction a message with what 80 and the card's position, and the handler's
 * owner decides how to respond.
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
import com.velvotia.maibei.jsonbean.seller.business.CmallProductApplication;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerApplyListAdapter extends RecyclerView.Adapter<SellerApplyListAdapter.PendingListViewHolder> {
    private WeakReference<Context> mContext;
    private LayoutInflater mInflater;
    private List<CmallProductApplication> beanList;
    private Handler mHandler;
    /**
     * Indexed by an application's status code: 0, 1 and 2 map to these labels in order.
     */
    private String[] statusArr = {"未审核", "审核通过", "审核不通过"};
    private int status;

    public SellerApplyListAdapter(WeakReference<Context> context, List<CmallProductApplication> list, Handler handler, int status) {
        mContext = context;
        // The inflater is obtained once, so the referenced context must still be alive when the
        // adapter is built.
        mInflater = LayoutInflater.from(mContext.get());
        beanList = list;
        mHandler = handler;
        this.status = status;
    }

    @Override
    public PendingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.seller_apply_listitem, parent, false);
        return new PendingListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendingListViewHolder holder, int position) {
        CmallProductApplication bean = beanList.get(position);
        // The listener is attached again on each bind because a recycled holder may have come from
        // another position.
        gotoDetail(holder.card_item, position);
        // A missing creation date shows an empty time instead of a formatted one.
        if (bean.getCreateDate() == null) {
            holder.apply_item_time.setText("");
        } else {
            holder.apply_item_time.setText(DateUtil.formatDatetime(bean.getCreateDate()));
        }
        holder.apply_item_content.setText("申请内容：" + bean.getApplicationContent());
        // The status must be 0 to 2. For example, status 1 shows 处理状态：审核通过.
        holder.apply_item_status.setText("处理状态：" + statusArr[bean.getStatus()]);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    class PendingListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.apply_item_time)
        TextView apply_item_time;
        @Bind(R.id.apply_item_content)
        TextView apply_item_content;
        @Bind(R.id.apply_item_status)
        TextView apply_item_status;

        public PendingListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void gotoDetail(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 80;
                // The position travels as a boxed Integer, which the handler unboxes to find the
                // item in its own list.
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }
}
