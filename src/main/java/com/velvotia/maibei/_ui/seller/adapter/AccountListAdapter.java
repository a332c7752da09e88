/*
 * Lists saved accounts for the login screen, showing each account name and sending delete taps
 * back through the screen's Handler as a message that carries the AccountSource. The adapter never
 * removes entries itself, so the handler must remove the entry from the list and call
 * notifyDataSetChanged for the row to disappear.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvotia.maibei.R;
import com.velvotia.maibei.db.table.AccountSource;

import java.util.List;

/**
 * 登录页的历史账号列表；点删除时把该账号以 what=245 交给登录页处理
 */
public class AccountListAdapter extends BaseAdapter {

    private Context context;
    private Handler mHandler;
    /**
     * Held by reference, not copied, so the caller's changes to the list show up after
     * notifyDataSetChanged.
     */
    private List<AccountSource> accountList;

    public AccountListAdapter(Context context, Handler handler, List<AccountSource> accountList) {
        this.context = context;
        mHandler = handler;
        this.accountList = accountList;
    }

    @Override
    public int getCount() {
        return accountList.size();
    }

    @Override
    public Object getItem(int position) {
        return accountList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are; only the name text and the delete listener are
        // reset below, so both must be set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.seller_account_listitem, parent, false);
        }
        final AccountSource accountSource = accountList.get(position);
        ((TextView) convertView.findViewById(R.id.account_listitem_name)).setText(accountSource.getAccount());
        // A new listener is set on each bind, which replaces the one a recycled row carried for
        // its previous account.
        convertView.findViewById(R.id.account_listitem_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 245;
                msg.obj = accountSource;
                // sendMessage queues the message on the Handler's looper, so the delete is handled
                // after this click returns, not inside it.
                mHandler.sendMessage(msg);
            }
        });
        return convertView;
    }
}
