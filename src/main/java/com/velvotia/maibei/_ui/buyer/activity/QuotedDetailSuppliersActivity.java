/*
 * Loads the quoted items for the quote id and seller id passed in the intent and lists them, with
 * the first item's member name masked by StringUtil.hideCompanyName in a header. initListView
 * sends the request before it builds the adapter. The network callbacks only post codes to
 * mHandler, and mHandler updates the UI on the main thread. The handler, the adapter and the
 * success branch share one items list. Pull-to-refresh and load-more finish at once, so the list
 * changes only through that single request.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.StringUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.SupplierDetailListAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuoteItem;
import com.velvotia.maibei.jsonbean.buyer.CmallQuoteListResultBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuotedDetailSuppliersActivity extends BaseActivity {
    @Bind(R.id.quote_detail_suppliers_list) XRecyclerView mQuoteRecyclerView;
    @Bind(R.id.supplier_detail_company) TextView supplier_detail_company;
    private SupplierDetailListAdapter mAdapter;
    /**
     * Taken from the "quoteId" intent extra and sent as the "quoteid" request parameter.
     */
    private String quoteid;
    private String sellerId;
    /**
     * Handed to the adapter by reference, so the handler refills it in place with clear and addAll
     * rather than replacing it.
     */
    private List<CmallInquiryQuoteItem> items = new ArrayList<>();

    public QuotedDetailSuppliersActivity() {
        // Set in the constructor so the base-class flag is already true before onCreate runs.
        IS_NEED_SWIPE_BACK = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quoted_detail_suppliers);
        ButterKnife.bind(this);
        setHeaderName("报价详情", null, true);
        quoteid= getIntent().getStringExtra("quoteId");
        sellerId= getIntent().getStringExtra("sellerId");
        initListView();
    }
    private void initListView() {
        // The request goes out before mAdapter exists, which is fine because the reply reaches
        // mHandler on the main thread only after initListView has returned.
        quotedItemDetail();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.scrollToPosition(0);
        mQuoteRecyclerView.setLayoutManager(layoutManager);
        mQuoteRecyclerView.setRefreshProgressStyle(22);
        mQuoteRecyclerView.setLaodingMoreProgressStyle(7);
        mQuoteRecyclerView.setArrowImageView(R.drawable.icon_font_downgrey);
        // Both callbacks end their spinner at once without fetching anything.
        mQuoteRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mQuoteRecyclerView.refreshComplete();
            }
            @Override
            public void onLoadMore() {
                mQuoteRecyclerView.loadMoreComplete();
            }
        });
        // The adapter receives the same handler and items list, so messages it sends are also
        // handled by mHandler.
        mAdapter=new SupplierDetailListAdapter(this,mHandler,items);
        mQuoteRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Codes: 0 for a network failure, 42 for success with the result bean in obj, 43 for a server
     * refusal with its message text in obj. The loading dialog is dismissed for every message,
     * whatever its code, before the switch.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 0://失败
                    TT.showShort(QuotedDetailSuppliersActivity.this, getResources().getString(R.string.common_error_text));
                    break;
                case 42://请求数据成功
                    items.clear();
                    items.addAll(((CmallQuoteListResultBean)msg.obj).getMyMap().getItem());
                    mAdapter.notifyDataSetChanged();
                    // The header is set only when the result has at least one item; an empty
                    // result leaves its text as it was.
                    if(items.size()>0){
                        supplier_detail_company.setText(StringUtil.hideCompanyName(items.get(0).getMemberName()));
                    }
                    break;
                case 43:
                    TT.showShort(QuotedDetailSuppliersActivity.this, msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
    //报价列表
    private void quotedItemDetail() {
        // Paired with dismissLoadingDialog in mHandler, which each response or error path reaches
        // through one message.
        showLoadingDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("quoteid", quoteid);
        params.put("memberid",sellerId );
        JsonBeanRequest<CmallQuoteListResultBean> userRequest = new JsonBeanRequest<CmallQuoteListResultBean>(InterfaceURL.quotedItemDetail, params, CmallQuoteListResultBean.class, new Response.Listener<CmallQuoteListResultBean>() {
            @Override
            public void onResponse(CmallQuoteListResultBean response) {
                Message msg = new Message();
                // A result of "1" means success; any other value sends the server's message text
                // as code 43.
                if (response.getResult().equals("1")) {
                    msg.what = 42;
                    msg.obj = response;
                } else {
                    msg.what = 43;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The VolleyError is discarded, so every network failure shows the same generic
                // error string.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause using the same title, so each visit is tracked as one
        // page session.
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
