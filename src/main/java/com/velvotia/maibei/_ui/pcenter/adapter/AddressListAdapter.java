/*
 * Shows a list of member addresses in a RecyclerView and reports row actions to the owner's
 * Handler instead of acting on them itself. Each bound row gets click listeners on its default
 * checkbox, edit view and delete view. A click posts a Message whose what code names the action
 * and whose obj is the row position, so the Handler's owner must look the address up in the same
 * list it passed in. The adapter keeps that list by reference, so the owner must call a notify
 * method for changes to be redrawn.
 */
package com.velvotia.maibei._ui.pcenter.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;

import java.lang.ref.WeakReference;
import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressListViewHolder> {

    private WeakReference<Context> mContext;

    private LayoutInflater mInflater;

    private List<SsoMemberAddress> addressList;

    private Handler mHandler;

    /**
     * The inflater is taken once from the referenced context, so that context must still be alive
     * when the adapter is built.
     */
    public AddressListAdapter(WeakReference<Context> mContext, List<SsoMemberAddress> addressList, Handler handler) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext.get());
        this.addressList = addressList;
        mHandler = handler;
    }

    @Override
    public AddressListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.address_listitem, parent, false);
        return new AddressListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddressListViewHolder holder, final int position) {
        SsoMemberAddress item = addressList.get(position);
        holder.address_item_name.setText(item.getReceiver());
        holder.address_item_phone.setText(item.getMobile());
        holder.address_item_address.setText(item.getAddressContent());
        // Only the exact string "1" checks the box and any other value leaves it unchecked; a null
        // isDefault throws NullPointerException here.
        holder.addres_item_isDefault.setChecked(item.getIsDefault().equals("1"));
//0==设置默认地址  1==编辑地址  2==删除地址
        editAddress(holder.addres_item_isDefault, position, 0);
        editAddress(holder.address_item_edit, position, 1);
        editAddress(holder.address_item_delete, position, 2);
    }

    /**
     * Setting a listener replaces any earlier one on the view, so rebinding a recycled holder
     * points its clicks at the new position. Type 0, 1 and 2 become what 0x90, 0x91 and 0x92; any
     * other type leaves what at 0.
     */
    private void editAddress(View view, final int position, final int type) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                if (type == 0) {
                    msg.what = 0x90;
                } else if (type == 1) {
                    msg.what = 0x91;
                } else if (type == 2) {
                    msg.what = 0x92;
                }
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });

    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    class AddressListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.address_item_name)
        TextView address_item_name;
        @Bind(R.id.address_item_phone)
        TextView address_item_phone;
        @Bind(R.id.address_item_address)
        TextView address_item_address;
        @Bind(R.id.address_item_edit)
        TextView address_item_edit;
        @Bind(R.id.address_item_delete)
        TextView address_item_delete;

        @Bind(R.id.addres_item_isDefault)
        CheckBox addres_item_isDefault;

        public AddressListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
