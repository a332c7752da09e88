/*
 * Buyer screen for an inquiry that already has quotes. It shows the inquiry's serial, creation
 * time and requested contents from the bean passed in the Intent, then loads the suppliers that
 * quoted. quoteMatch posts a request with the serial and member id, and both Volley callbacks turn
 * the outcome into a Message for mHandler. mHandler updates the shared quoteList, the adapter and
 * the supplier count. The supplier adapter reports taps through the same Handler with code 81,
 * which opens that supplier's quote screen. Page views are reported to Umeng in onResume and
 * onPause.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.RecommendQuoteAdapter;
import com.velvotia.maibei._ui.buyer.adapter.RequirePurchasingAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuote;
import com.velvotia.maibei.jsonbean.buyer.QuotedDetailListReturnBean;
import com.velvotia.maibei.jsonbean.buyer.QuotedListMylistBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已报价的询价单详情：询价内容和已报价的供应商，点供应商看其报价
 */
public class QuotedDetailActivity extends BaseActivity {

    /**
     * Inquiry passed in by the list screen under the "data" extra. onCreate reads it before any
     * other setup, so the extra must be present.
     */
    private QuotedListMylistBean bean;
    private TextView quoted_detail_supplier_num;
    private RecommendQuoteAdapter mAdapter;
    /**
     * The same list instance is given to RecommendQuoteAdapter, so it is only changed in place and
     * never replaced.
     */
    private List<CmallInquiryQuote> quoteList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quoted_detail);
        setHeaderName("已报价供应商", null, true);
        // The cast needs the extra to be a QuotedListMylistBean; a missing extra yields null, and
        // the next line throws.
        bean = (QuotedListMylistBean) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.quoted_detail_serial)).setText("询价单号：" + bean.getInquirySerial());
        ((TextView) findViewById(R.id.quoted_detail_time)).setText(DateUtil.formatDatetime(bean.getCreateDate()));
        quoted_detail_supplier_num = (TextView) findViewById(R.id.quoted_detail_supplier_num);

        RecyclerView contentList = (RecyclerView) findViewById(R.id.quoted_detail_contents);
        // The requested contents are laid out two per row.
        contentList.setLayoutManager(new GridLayoutManager(this, 2));
        contentList.setAdapter(new RequirePurchasingAdapter(this, bean.getItemContentsList()));
        RecyclerView supplierList = (RecyclerView) findViewById(R.id.quoted_detail_suppliers);
        supplierList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets mHandler, so a tap on a supplier comes back here as message 81.
        mAdapter = new RecommendQuoteAdapter(this, mHandler, quoteList);
        supplierList.setAdapter(mAdapter);
        // The request starts only after mAdapter exists, because the Handler uses it when the
        // result arrives.
        quoteMatch();
    }

    /**
     * The field initializer runs before onCreate, so the Handler already exists when it is passed
     * to the adapter.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, so the loading dialog is closed whatever the outcome.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0://失败
                    TT.showShort(QuotedDetailActivity.this, getResources().getString(R.string.common_error_text));
                    break;
                case 81://点击供应商，obj为位置
                    // obj is turned into text and parsed, so the position may arrive as an Integer
                    // or as a String.
                    CmallInquiryQuote quote = quoteList.get(Integer.parseInt(msg.obj.toString()));
                    Intent intent = new Intent(QuotedDetailActivity.this, QuotedDetailSuppliersActivity.class);
                    // Both ids are sent as strings and must not be null.
                    intent.putExtra("quoteId", quote.getQuoteId().toString());
                    intent.putExtra("sellerId", quote.getMemberId().toString());
                    startActivity(intent);
                    break;
                case 42://已报价商家列表
                    QuotedDetailListReturnBean result = (QuotedDetailListReturnBean) msg.obj;
                    // Clear and addAll refill the list the adapter holds; notifyDataSetChanged
                    // then redraws it.
                    quoteList.clear();
                    quoteList.addAll(result.getMyList());
                    mAdapter.notifyDataSetChanged();
                    // The count shown is the server's total, which may differ from the size of the
                    // returned list.
                    quoted_detail_supplier_num.setText("共有" + result.getTotal() + "个供应商已报价");
                    break;
                case 43:
                    // Code 43 carries the server's own message text.
                    TT.showShort(QuotedDetailActivity.this, msg.obj.toString());
                    break;
            }
        }
    };

    //智能匹配：已报价的商家
    private void quoteMatch() {
        // The dialog opened here is closed by the Handler on any result.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("inquirySerial", bean.getInquirySerial());
        params.put("memberid", SystemInfo.getInstance(this).getMemberid());
        JsonBeanRequest<QuotedDetailListReturnBean> request = new JsonBeanRequest<QuotedDetailListReturnBean>(InterfaceURL.quoteMatch, params, QuotedDetailListReturnBean.class, new Response.Listener<QuotedDetailListReturnBean>() {
            @Override
            public void onResponse(QuotedDetailListReturnBean response) {
                Message msg = new Message();
                // A result of "1" means success; any other value sends only the server message.
                // getResult must not return null here.
                if (response.getResult().equals("1")) {
                    msg.what = 42;
                    msg.obj = response;
                } else {
                    msg.what = 43;
                    msg.obj = response.getMsg();
                }
                // Both outcomes go through mHandler, so all result handling stays in one place.
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or parse failures become code 0 with no payload.
                mHandler.sendEmptyMessage(0);
            }
        });
        // Queues the request through the helper inherited from BaseActivity.
        addToRequestQueue(request);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking uses the Activity title. onPageStart here pairs with onPageEnd in
        // onPause.
        MobclickAgent.onPageStart(getTitle().toString());
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page end is reported before the session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd(getTitle().toString());
        MobclickAgent.onPause(this);
    }
}
