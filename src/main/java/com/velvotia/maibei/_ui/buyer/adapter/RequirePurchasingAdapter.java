/*
 * Shows a list of plain strings in a RecyclerView, one row per string, each row inflated from the
 * purchase_require_griditem layout. The adapter keeps the list it was given and reads it on every
 * bind and count, so the caller must notify the adapter after changing that list.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;

import java.util.List;

public class RequirePurchasingAdapter extends RecyclerView.Adapter<RequirePurchasingAdapter.RequireListViewHolder> {
    private LayoutInflater inflater;
    private List<String> list;

    public RequirePurchasingAdapter(Context context, List<String> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RequireListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the item layout's root are not applied.
        View itemView = inflater.inflate(R.layout.purchase_require_griditem, null, false);
        return new RequireListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RequireListViewHolder holder, int position) {
        holder.txt_purchase_requirement.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class RequireListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_purchase_requirement)
        TextView txt_purchase_requirement;

        public RequireListViewHolder(View itemView) {
            super(itemView);
            // Fills txt_purchase_requirement from itemView; if that id is missing from the layout,
            // creating the holder fails.
            ButterKnife.bind(this, itemView);
        }
    }



}
