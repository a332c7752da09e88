/*
 * RecyclerView adapter that always reports two rows, each the history order item layout with
 * nothing bound to it.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velvotia.maibei.R;

import java.lang.ref.WeakReference;

public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.HistoryListViewHolder> {
    private LayoutInflater mLayoutInflater;
    private WeakReference<Context> mContext;

    public HistoryOrderAdapter(WeakReference<Context> context) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext.get());
    }

    @Override
    public HistoryListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing null as the root means the layout_ attributes on the layout's root view are not
        // applied. The RecyclerView's layout manager gives the row its default params instead.
        View itemView = mLayoutInflater.inflate(R.layout.histor_order_item_view,null);
        return new HistoryListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed, so it does not change with any data.
        return 2;
    }

    class HistoryListViewHolder extends RecyclerView.ViewHolder{

        public HistoryListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
