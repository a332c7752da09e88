/*
 * Shows the buyer's lost bids as a paged list that can be pulled to refresh and scrolled to load
 * more. setActivityCreated sets up the XRecyclerView and adapter and starts the first load.
 * quoteLostList requests one page of perNum items and turns the response or error into a Message
 * for mHandler. handleMessage replaces currentList on a refresh, appends to it on a load-more, or
 * shows an error; it also opens the detail screen when a row reports a click. pageNum and
 * totalCount track how far paging has gone and when to stop offering more.
 */
package com.velvotia.maibei._ui.buyer.fragment;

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
import com.velvotia.maibei._ui.buyer.activity.LostBidsDetailActivity;
import com.velvotia.maibei._ui.buyer.adapter.QuoteLostListAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.buyer.QuoteLostListMylistBean;
import com.velvotia.maibei.jsonbean.buyer.QuoteLostListReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BargainLostFragment extends X4OrderFragment {


    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    private QuoteLostListAdapter mAdapter;
    /**
     * Page size sent as perNum; it is also used to work pageNum back out of the number of items
     * held.
     */
    private int perNum = 5;
    /**
     * Total item count from the last refresh; load-more stays on only while currentList holds
     * fewer items than this.
     */
    private int totalCount;
    private int pageNum = 1;
    /**
     * The one list handed to the adapter; it is changed in place and never reassigned.
     */
    private List<QuoteLostListMylistBean> currentList = new ArrayList<>();

    /**
     * 用于反回数据
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including row clicks.
            dismissLoadingDialog();
            switch (msg.what) {
                // A failed request (0) is told like a server error (243); the list keeps what it held.
                case 0:
                    msg.obj = MMBApplication.getInstance().getResources().getString(R.string.common_error_text);
                case 243:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // Works pageNum back from the items held: with 10 items and perNum 5, a failed
                    // load-more that asked for page 3 sets it to 2, so the next try asks for page
                    // 3 again.
                    pageNum = currentList.size() / perNum;
                    break;
                case 80:
                    // The row position arrives as text in msg.obj and indexes currentList.
                    int position = Integer.parseInt(msg.obj.toString());
                    Intent detailIntent = new Intent(getActivity(), LostBidsDetailActivity.class);
                    detailIntent.putExtra("data", (Serializable) currentList.get(position));
                    startActivity(detailIntent);
                    break;
                case 82:
                    Integer.parseInt(msg.obj.toString());
                    break;
                case 241:
                    mRecyclerView.refreshComplete();
                    //记录返回结果
                    totalCount = ((QuoteLostListReturnBean) msg.obj).getTotal();
                    List<QuoteLostListMylistBean> tempList = ((QuoteLostListReturnBean) msg.obj).getMyList();
                    // A refresh replaces the rows; clear then addAll keeps the same list object
                    // the adapter was built with.
                    currentList.clear();
                    currentList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // The empty view depends on the server total, not on the rows received.
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242:
                    mRecyclerView.loadMoreComplete();
                    currentList.addAll(((QuoteLostListReturnBean) msg.obj).getMyList());
                    mAdapter.notifyDataSetChanged();
                    // Example: with totalCount 12 and perNum 5, the third page brings the count to
                    // 12 and load-more turns off.
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    break;
            }
        }
    };

    public static BargainLostFragment newInstance() {
        return new BargainLostFragment();
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);  //指定下拉刷新样式
        mRecyclerView.setLaodingMoreProgressStyle(27);  //指定加载更多样式
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);  //指定下拉刷新的箭头
        // The WeakReference passes the activity to the adapter without the adapter holding it
        // strongly.
        mAdapter = new QuoteLostListAdapter(new WeakReference<>(getActivity()), currentList, mHandler);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 again.
                pageNum = 1;
                quoteLostList(0);
            }

            @Override
            public void onLoadMore() {
                // pageNum is raised before the request so it asks for the next page; a failure
                // sets it back to the pages held.
                pageNum++;
                quoteLostList(1);
            }
        });

        // The initial load is treated as a refresh (type 0).
        quoteLostList(0);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }


    /**
     * type 0 marks a refresh and any other value a load-more. The answer comes back to mHandler as
     * 241 or 242; as 243 with the server message when result is not "1"; or as 0 when the request
     * fails.
     */
    private void quoteLostList(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("perNum", perNum + "");
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());

        JsonBeanRequest<QuoteLostListReturnBean> userRequest = new JsonBeanRequest<>(InterfaceURL.quoteLostList, params,
                QuoteLostListReturnBean.class, new Response.Listener<QuoteLostListReturnBean>() {

            @Override
            public void onResponse(QuoteLostListReturnBean response) {
                Message msg = new Message();
                if (response.getResult().equals("1")) {
                    if (type == 0)
                        msg.what = 241;
                    else
                        msg.what = 242;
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
                mHandler.sendEmptyMessage(0);
            }
        });
        // Adding request to request queue
        addToRequestQueue(userRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same string so the analytics service can pair them.
        MobclickAgent.onPageStart(getResources().getString(R.string.lost));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.lost));
    }
}
