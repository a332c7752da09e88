/*
 * RecyclerView adapter that always reports two rows, each inflated from the layout id given to the
 * constructor and left unbound.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public class ProblemShowListAdapter extends RecyclerView.Adapter<ProblemShowListAdapter.ProblemImgListViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private int mLayoutId;
    public ProblemShowListAdapter(Context context,int Layout) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mLayoutId = Layout;
    }

    @Override
    public ProblemImgListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_ attributes on the item layout's root view are dropped and
        // the layout manager's defaults apply.
        View itemView = mInflater.inflate(mLayoutId,null,false);
        return new ProblemImgListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProblemImgListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 2;
    }
    class ProblemImgListViewHolder extends RecyclerView.ViewHolder{

        public ProblemImgListViewHolder(View itemView) {
            super(itemView);
            // The holder declares no @Bind fields, so this call has no views to assign.
            ButterKnife.bind(this,itemView);
        }
    }
}
