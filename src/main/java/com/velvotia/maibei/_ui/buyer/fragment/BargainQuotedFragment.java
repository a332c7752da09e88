/*
 * Shows the buyer's quoted bargains as a paged, pull-to-refresh list of five items per page.
 * setActivityCreated sets up the XRecyclerView, gives the adapter the shared currentList and
 * mHandler, and loads the first page. quotedList sends pageNum, perNum and the member id, and its
 * Volley callbacks turn the outcome into a Message for mHandler. The message code (241 first page,
 * 242 next page, 243 server error, 0 request failure) decides how currentList, the load-more
 * switch and the empty view change. Message 80, carrying a position, opens the detail screen for
 * that item.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.activity.QuotedDetailActivity;
import com.velvotia.maibei._ui.buyer.adapter.QuotedListAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.buyer.QuotedListMylistBean;
import com.velvotia.maibei.jsonbean.buyer.QuotedListReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 议价管理中的已报价
 */
public class BargainQuotedFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;

    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;
    /**
     * Page size sent as perNum; after a failure it also divides currentList.size() to recompute
     * pageNum.
     */
    private int perNum = 5;
    /**
     * Pages are 1-based: a refresh resets this to 1 and each load-more adds one before the request
     * is sent; a failure sets it back to the pages held.
     */
    private int pageNum = 1;
    /**
     * Only the first-page case (241) sets this, so appended pages are compared against the total
     * from the last refresh.
     */
    private int totalCount;

    private QuotedListAdapter mAdapter;

    @SuppressLint("ValidFragment")
    public BargainQuotedFragment() {}

    public static BargainQuotedFragment nInstance() {
        return new BargainQuotedFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    /**
     * The adapter receives currentList itself rather than a copy made here, so the handler's
     * clear/addAll followed by notifyDataSetChanged is what updates the rows.
     */
    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);// 设置下拉样式
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        mAdapter = new QuotedListAdapter(new WeakReference<>(getActivity()), currentList, mHandler);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, and state 0 makes a success replace the list
                // (message 241).
                pageNum = 1;
                quotedList(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request; a failure sets it back.
                pageNum++;
                // State 1 makes a success append to the list (message 242).
                quotedList(1);
            }
        });


        // The first load uses the same path as a pull-to-refresh, so it replaces the list and sets
        // totalCount.
        quotedList(0);
    }

    /**
     * Backing list shared with the adapter; in this class only mHandler changes it.
     */
    private List<QuotedListMylistBean> currentList = new ArrayList<>();

    Handler mHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                    super.handleMessage(msg);

                    // Every message dismisses the loading dialog first, including item clicks.
                    dismissLoadingDialog();
                    switch (msg.what) {
                        // list item clicked, obj holds the position
                        case 80:

                            Intent intent = new Intent(getActivity(), QuotedDetailActivity.class);
                            // msg.obj is turned into text and parsed as the index, which must lie
                            // within currentList or get throws; the item goes out as the
                            // Serializable extra "data".
                            intent.putExtra("data", (Serializable) currentList.get(Integer.parseInt(msg.obj.toString())));
                            startActivity(intent);

                            break;
                        // first page loaded
                        case 241:
                            mRecyclerView.refreshComplete();
                            totalCount = ((QuotedListReturnBean) msg.obj).getTotal();
                            List<QuotedListMylistBean> tempList = ((QuotedListReturnBean) msg.obj).getMyList();
                            currentList.clear();
                            currentList.addAll(tempList);
                            mAdapter.notifyDataSetChanged();

                            // Example with 12 in total and five per page: after a refresh 5 < 12
                            // keeps load-more on, and after pages 2 and 3 the list holds 12, so it
                            // turns off.
                            if (currentList.size() >= totalCount) {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(true);
                            }


                            // The empty view follows the server's total, not the list size.
                            if (totalCount == 0) {
                                recycler_empty.setVisibility(View.VISIBLE);
                            } else {
                                recycler_empty.setVisibility(View.GONE);
                            }
                            break;
                        // next page loaded
                        case 242:
                            mRecyclerView.loadMoreComplete();
                            // Appends without clearing, so the order of pages on screen follows
                            // the order in which responses arrive.
                            currentList.addAll(((QuotedListReturnBean) msg.obj).getMyList());
                            mAdapter.notifyDataSetChanged();

                            if (currentList.size() >= totalCount) {
                                mRecyclerView.setLoadingMoreEnabled(false);
                            } else {
                                mRecyclerView.setLoadingMoreEnabled(true);
                            }
                            break;
                        // request failed: told like a server error
                        case 0:
                            // There is no break: the generic error text is placed in msg.obj and
                            // control falls through, so a failed request is shown and cleaned up
                            // exactly like a 243.
                            msg.obj = MMBApplication.getInstance().getResources().getString(R.string.common_error_text);
                        // server reported an error: the list keeps what it held
                        case 243:
                            TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                            // Both spinners are stopped because the failed request may have been
                            // either a refresh or a load-more.
                            mRecyclerView.refreshComplete();
                            mRecyclerView.loadMoreComplete();
                            // Integer division resets the counter to the number of full pages
                            // held; with 10 items it becomes 2, so the next load-more asks for
                            // page 3 again.
                            pageNum = currentList.size() / perNum;
                            break;
                    }
                }
    };

    /**
     * state 0 marks a first-page load and any other value an appended page; the callbacks leave
     * the list alone and forward each result to mHandler as a Message.
     */
    private void quotedList(final int state) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNum", "" + pageNum);
        params.put("perNum", "" + perNum);
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());


        JsonBeanRequest<QuotedListReturnBean> userRequest = new JsonBeanRequest<QuotedListReturnBean>(InterfaceURL.quotedList, params, QuotedListReturnBean.class, new Response.Listener<QuotedListReturnBean>() {

            @Override
            public void onResponse(QuotedListReturnBean response) {
                Message msg = new Message();
                // Any result other than "1" counts as a server error, and the server's own message
                // becomes the text shown.
                if (response.getResult().equals("1")) {
                    if (state == 0) {
                        msg.what = 241;
                    } else {
                        msg.what = 242;
                    }
                    msg.obj = response;
                } else {
                    msg.what = 243;
                    msg.obj = response.getMsg();
                }
                mHandler.sendMessage(msg);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Sends an empty message 0; the handler supplies the text.
                mHandler.sendEmptyMessage(0);
            }
        });


        addToRequestQueue(userRequest);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start for MobclickAgent analytics, paired with onPageEnd in onPause under the same
        // string.
        MobclickAgent.onPageStart(getResources().getString(R.string.quoted));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.quoted));
    }
}
