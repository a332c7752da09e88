/*
 * Fills a grid of name and number pairs from a list of UserDataBean, one cell per entry. Each cell
 * is inflated from one layout, its two TextViews are bound to the holder when it is created, and
 * onBindViewHolder sets their text for the given position.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.seller_home.UserDataBean;

import java.util.List;

public class UserDataGridAdapter extends RecyclerView.Adapter<UserDataGridAdapter.RequireListViewHolder> {

    private LayoutInflater inflater;
    private List<UserDataBean> list;

    public UserDataGridAdapter(Context context,List<UserDataBean> dataBeanList){
        inflater = LayoutInflater.from(context);
        this.list = dataBeanList;
    }

    @Override
    public UserDataGridAdapter.RequireListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not applied
        // and the layout manager supplies default layout parameters.
        View view = inflater.inflate(R.layout.seller_user_data_listitem,null,false);
        return new UserDataGridAdapter.RequireListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RequireListViewHolder holder, int position) {
        holder.user_data_item_name.setText(list.get(position).getName());
        // getNum returns an object converted with toString, so each bean needs a non-null number.
        holder.user_data_item_num.setText(list.get(position).getNum().toString());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class RequireListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_data_item_name)
        TextView user_data_item_name;
        @Bind(R.id.user_data_item_num)
        TextView user_data_item_num;
        public RequireListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
