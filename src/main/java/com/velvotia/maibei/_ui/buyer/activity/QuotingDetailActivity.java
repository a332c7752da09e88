/*
 * Buyer screen for an inquiry that is still taking quotes. It shows the serial, creation time and
 * items from the bean passed in the Intent, runs a countdown to the expiry date, and loads the
 * quotes received so far. startCountdown measures from a current time sent by the list screen
 * rather than the device clock, and does not start the timer when the inquiry has already expired.
 * quoteItemDetail posts the serial and member id, and its Volley callbacks send a Message to
 * mHandler. mHandler refills the shared priceList, refreshes its adapter and updates the count
 * label. Page views are reported to Umeng in onResume and onPause.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.QuotingDetailListAdapter;
import com.velvotia.maibei._ui.buyer.adapter.QuotingDetailPriceListAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.buyer.QuoteListItemPriceBean;
import com.velvotia.maibei.jsonbean.buyer.QuotingDetailReturnBean;
import com.velvotia.maibei.jsonbean.buyer.QuotingListMylistBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.TimeTextView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报价中的询价单详情：询价条目、截止倒计时和目前收到的报价
 */
public class QuotingDetailActivity extends BaseActivity {

    /**
     * Read from the "data" extra; every view setup in onCreate depends on it.
     */
    private QuotingListMylistBean bean;
    /**
     * Countdown view; it shows the expired text once time runs out, or at once if the deadline has
     * already passed.
     */
    private TimeTextView quoting_detail_countdown;
    private TextView quoting_detail_price_label;
    private QuotingDetailPriceListAdapter mPriceAdapter;
    /**
     * The same list object the price adapter shows; it is refilled in place.
     */
    private List<QuoteListItemPriceBean> priceList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quoting_detail);
        setHeaderName("询价详情", null, true);
        // A missing extra leaves bean null, and the lines that follow throw.
        bean = (QuotingListMylistBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.quoting_detail_serial)).setText("询价单号：" + bean.getInquirySerial());
        ((TextView) findViewById(R.id.quoting_detail_time)).setText(DateUtil.formatDatetime(bean.getCreateDate()));
        quoting_detail_countdown = (TimeTextView) findViewById(R.id.quoting_detail_countdown);
        quoting_detail_price_label = (TextView) findViewById(R.id.quoting_detail_price_label);
        // 列表传来的当前时间（按服务器时间走的）到截止时间
        startCountdown(getIntent().getLongExtra("currentTime", 0));

        RecyclerView itemList = (RecyclerView) findViewById(R.id.quoting_detail_list);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        // Adapters receive the Activity through a WeakReference.
        itemList.setAdapter(new QuotingDetailListAdapter(new WeakReference<Context>(this), bean.getItem()));
        RecyclerView priceListView = (RecyclerView) findViewById(R.id.quoting_detail_price_list);
        priceListView.setLayoutManager(new LinearLayoutManager(this));
        mPriceAdapter = new QuotingDetailPriceListAdapter(new WeakReference<Context>(this), priceList);
        priceListView.setAdapter(mPriceAdapter);
        // Quotes are loaded once the views and the price adapter are ready.
        quoteItemDetail();
    }

    /**
     * currentTime comes from the "currentTime" extra and is 0 when the extra is absent.
     */
    private void startCountdown(long currentTime) {
        long dTime = TimeTextView.getDeadLineTime(currentTime, bean.getExpireDate().getTime());
        // A value of zero or less means the deadline has passed, so only the label is set and no
        // timer starts.
        if (dTime <= 0) {
            quoting_detail_countdown.setText("已截止");
            return;
        }
        quoting_detail_countdown.setTimes(TimeTextView.getDateArray(dTime));
        // Red text is applied only when a countdown actually runs.
        quoting_detail_countdown.setTextColor(Color.parseColor("#FD4747"));
        quoting_detail_countdown.setClockListener(new TimeTextView.ClockListener() {
            @Override
            public void timerEnd() {
                // When the timer finishes, the same label shows the expired text.
                quoting_detail_countdown.setText("已截止");
            }
        });
        // run is called last, after the times, color and end listener are set.
        quoting_detail_countdown.run();
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the loading dialog for any message.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0://失败
                    TT.showShort(QuotingDetailActivity.this, getResources().getString(R.string.common_error_text));
                    break;
                case 42://已收到的报价
                    QuotingDetailReturnBean result = (QuotingDetailReturnBean) msg.obj;
                    priceList.clear();
                    // Filled in place because the adapter holds this list object.
                    priceList.addAll(result.getMyList());
                    mPriceAdapter.notifyDataSetChanged();
                    // The label uses the server's total rather than the list size.
                    quoting_detail_price_label.setText("已有" + result.getTotal() + "家供应商报价");
                    break;
                case 43:
                    // Code 43 shows the server's message.
                    TT.showShort(QuotingDetailActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    //获取单个询单的报价
    private void quoteItemDetail() {
        // The dialog stays open until the Handler receives a result.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("inquirySerial", bean.getInquirySerial());
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        JsonBeanRequest<QuotingDetailReturnBean> request = new JsonBeanRequest<QuotingDetailReturnBean>(InterfaceURL.quoteItemDetail, params, QuotingDetailReturnBean.class, new Response.Listener<QuotingDetailReturnBean>() {
            @Override
            public void onResponse(QuotingDetailReturnBean response) {
                Message msg = new Message();
                // "1" marks success and sends the whole response as code 42; otherwise only its
                // message goes out as code 43.
                if (response.getResult().equals("1")) {
                    msg.what = 42;
                    msg.obj = response;
                } else {
                    msg.what = 43;
                    msg.obj = response.getMsg();
                }
                // Volley calls back on the main thread, and the result is still routed through
                // mHandler, as the error path is.
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley error becomes code 0 and a generic error toast.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking uses the Activity title and pairs with onPageEnd in onPause.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported first, then the session pause, the reverse of onResume.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
