/*
 * Shows one row per PendingOrderModel in a RecyclerView, using a layout id the caller chooses.
 * Rows carry no data. A click anywhere on the card posts a Message with what 80 and the row
 * position to the caller's Handler.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.test.PendingOrderModel;

import java.lang.ref.WeakReference;
import java.util.List;

public class Common4QuoteAdapter extends RecyclerView.Adapter<Common4QuoteAdapter.QuoteListViewHolder> {

    private Handler mHandler;
    private LayoutInflater mInflater;
    private final int mItemLayoutId;
    private WeakReference<Context> mContext;
    private List<PendingOrderModel> beanList;

    public Common4QuoteAdapter(WeakReference<Context> context, List<PendingOrderModel> list, Handler mHandler,int itemLayoutId) {
        mContext = context;
        // The inflater comes from the context while the adapter is built, so the weakly held
        // context must still exist at that point.
        mInflater = LayoutInflater.from(mContext.get());
        beanList = list;
        this.mItemLayoutId = itemLayoutId;
        this.mHandler = mHandler;
    }

    @Override
    public QuoteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout must contain a CardView with id card_item, because the holder's binding
        // requires it.
        View itemView = mInflater.inflate(mItemLayoutId, parent, false);
        return new QuoteListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(QuoteListViewHolder holder, final int position) {
        // Only the click listener is set. The PendingOrderModel at this position is never read, so
        // the list matters only for its size.
        gotoDetail(holder.card_item,position);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    class QuoteListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_item)
        CardView card_item;

        public QuoteListViewHolder(View itemView) {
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
