/*
 * Shows the signed-in member's push messages in a vertical XRecyclerView. onCreate binds the views
 * and calls initMessage, which sets up the list and its adapter and then requests messages through
 * pushMsg. The Volley reply arrives in a listener that turns it into a Message for mHandler. The
 * handler either gives the message list to the adapter or shows a toast. The adapter must exist
 * before pushMsg runs, since the handler writes into it.
 */
package com.velvotia.maibei._ui.pcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.pcenter.adapter.MessageAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.seller.seller_home.SsoPushMsgListResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的消息
 */
public class MessageActivity extends BaseActivity {


    @Bind(R.id.message_list)
    XRecyclerView mRecyclerView;
    /**
     * Holds only a weak reference to this activity, and receives the list in the 241 branch of
     * mHandler.
     */
    private MessageAdapter mAdapter;

    /**
     * pageNum and perNum go to the server as strings, so the request asks for page "1" with "10"
     * entries per page.
     */
    private int pageNum = 1;//分页
    private int perNum = 10;//分页


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // ButterKnife.bind must follow setContentView so message_list exists when initMessage uses
        // mRecyclerView.
        ButterKnife.bind(this);
        setHeaderName(R.string.title_messages, null, true);
        initMessage();
    }

    private void initMessage() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.scrollToPosition(0);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(R.drawable.ic_refresh_downgrey);
        mAdapter = new MessageAdapter(new WeakReference<>(this));
        mRecyclerView.setAdapter(mAdapter);
        // Type 0 marks this load, which the listener maps to what=241.
        pushMsg(0);

    }


    /**
     * Builds the params from the stored member id and the paging fields, then queues the request
     * through addToRequestQueue; the result comes back through mHandler, not as a return value.
     */
    private void pushMsg(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getApplicationContext()).getMemberid());
        params.put("pageNum", pageNum + "");
        params.put("perNum", perNum + "");

        JsonBeanRequest<SsoPushMsgListResultBean> userRequest = new JsonBeanRequest<SsoPushMsgListResultBean>(InterfaceURL.pushMsg, params,
                SsoPushMsgListResultBean.class, new Response.Listener<SsoPushMsgListResultBean>() {
            @Override
            public void onResponse(SsoPushMsgListResultBean response) {
                Message msg = new Message();
                if (response.getResult().equals("1")) {
                    // Type 0 yields 241, the code mHandler hands to the adapter; any other type
                    // yields 242.
                    if (type == 0) {
                        msg.what = 241;
                    } else {
                        msg.what = 242;

                    }
                    msg.obj = response;
                } else {
                    msg.what = 40;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse error sends an empty what=0 message, which carries no error
                // detail; the handler shows the common error text.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }


    /**
     * 241 hands the loaded messages to the adapter; 40 shows the server's msg; a network error (0)
     * shows the common error text.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 241:
                    mAdapter.setMessageList(((SsoPushMsgListResultBean) msg.obj).getPushMsgList());
                    break;
                case 40:
                    TT.showShort(MessageActivity.this, msg.obj.toString());
                    break;
                case 0:
                    TT.showShort(MessageActivity.this, getResources().getString(R.string.common_error_text));
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The activity title serves as the Umeng page name, so onPageStart here and onPageEnd in
        // onPause get the same string.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }


}
