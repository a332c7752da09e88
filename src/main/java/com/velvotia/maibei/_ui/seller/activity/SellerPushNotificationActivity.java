/*
 * Lists every push message for the signed-in seller, requested with the stored member id. The
 * Volley listeners never touch views; they turn the outcome into a Handler message with code 1
 * (the list), 2 (server text) or 0 (network error). The Handler closes the loading dialog and
 * updates msgList and the adapter. The adapter holds that same list object, so its contents are
 * replaced in place.
 */
package com.velvotia.maibei._ui.seller.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.adapter.SellerUnreadMessageListAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.seller.seller_home.SsoPushMsg;
import com.velvotia.maibei.jsonbean.seller.seller_home.SsoPushMsgListResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推送消息：收到过的全部推送消息
 */
public class SellerPushNotificationActivity extends BaseActivity {

    /**
     * Shared with the adapter, so it must be cleared and refilled rather than reassigned, or the
     * adapter would keep the old list.
     */
    private List<SsoPushMsg> msgList = new ArrayList<>();
    private SellerUnreadMessageListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seller_push_notification);
        setHeaderName(R.string.title_seller_push_message, null, true);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.push_message_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed wrapped in a WeakReference, and mHandler is handed to the adapter
        // as well.
        mAdapter = new SellerUnreadMessageListAdapter(new WeakReference<Context>(this), msgList, mHandler, 0);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each run of initData starts a fresh fetch of the full list.
        getAllPushMsg();
    }

    private void getAllPushMsg() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        JsonBeanRequest<SsoPushMsgListResultBean> request = new JsonBeanRequest<>(InterfaceURL.getAllPushMsg, params,
                SsoPushMsgListResultBean.class, new Response.Listener<SsoPushMsgListResultBean>() {
            @Override
            public void onResponse(SsoPushMsgListResultBean response) {
                // Code 1 carries the message list, and code 2 carries the server's msg text.
                Message msg = new Message();
                if (response.getResult().equals("1")) {
                    msg.what = 1;
                    msg.obj = response.getPushMsgList();
                } else {
                    msg.what = 2;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors send code 0, which still closes the loading dialog through the
                // handler.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(request);
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage also runs
     * there and may touch views.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message closes the dialog first, whatever its code.
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    msgList.clear();
                    msgList.addAll((List<SsoPushMsg>) msg.obj);
                    mAdapter.notifyDataSetChanged();
                    // When zero messages come back, the recycler_empty view is shown; one or more
                    // messages hide it.
                    findViewById(R.id.recycler_empty).setVisibility(msgList.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case 2:
                    TT.showShort(SellerPushNotificationActivity.this, msg.obj.toString());
                    break;
                case 0:
                    TT.showShort(SellerPushNotificationActivity.this, getResources().getString(R.string.common_error_text));
                    break;
            }
        }
    };
}
