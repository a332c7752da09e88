/*
 * Shows a paged list of product applications for the current member, filtered by the rescource
 * value, in a pull-to-refresh list. setActivityCreated builds the adapter over currentList,
 * installs the refresh and load-more listeners and asks for the first page.
 * getProductApplicationList sends the request, and its callbacks turn each outcome into a message
 * for mHandler. mHandler changes currentList in place, notifies the adapter that was given that
 * list, and turns load-more on or off. pageNum, totalCount and currentList are shared by the
 * listeners, the network callbacks and the handler.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.activity.SellerApplyDetailActivity;
import com.velvotia.maibei._ui.seller.adapter.SellerApplyListAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.seller.business.CmallProductApplication;
import com.velvotia.maibei.jsonbean.seller.business.CmallProductApplicatonListResutBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerApplyListFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    private SellerApplyListAdapter mAdapter;

    /**
     * Page size sent as perNum; with 5 and a total of 12, pages 1, 2 and 3 are needed before the
     * list reaches 12 and load-more is turned off.
     */
    private int perNum = 5;
    /**
     * One-based; reset to 1 on refresh and incremented before each load-more request, and stepped
     * back when that request fails.
     */
    private int pageNum = 1;
    /**
     * Total reported by the last successful refresh; load-more results never update it, and it
     * decides when load-more is switched off.
     */
    private int totalCount;
    /**
     * Backing list given to the adapter; the handler clears and refills it on refresh and appends
     * to it on load-more, and code 80 indexes into it.
     */
    private List<CmallProductApplication> currentList = new ArrayList<>();
    /**
     * Filter sent with every list request under a key of the same name.
     */
    private String rescource;

    @SuppressLint("ValidFragment")
    public SellerApplyListFragment() {
    }

    @SuppressLint("ValidFragment")
    public SellerApplyListFragment(String rescource) {
        this.rescource = rescource;
        Bundle args = new Bundle();
        args.putString("rescource", rescource);
        setArguments(args);
    }

    public static SellerApplyListFragment newInstance(String rescource) {
        return new SellerApplyListFragment(rescource);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With null arguments rescource stays as it is, which is null after the no-argument
        // constructor.
        if (getArguments() != null) {
            rescource = getArguments().getString("rescource");
        }
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);

        mAdapter = new SellerApplyListAdapter(new WeakReference<>(getActivity()), currentList, mHandler, 0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts over from page 1 and, through code 241, replaces the whole
                // list.
                pageNum = 1;
                getProductApplicationList(0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent, and both failure paths step it
                // back: if page 3 fails, pageNum returns to 2 and the next load-more asks for 3
                // again.
                pageNum++;
                getProductApplicationList(1);
            }
        });

        getProductApplicationList(0);
    }

    /**
     * Created with the looper of the thread that constructs the fragment, so network callbacks
     * reach the views only through messages handled here. Every message dismisses the loading
     * dialog first.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:// 失败
                    // Failure codes 0 and 243 end both spinners, because either a refresh or a
                    // load-more may have been running.
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    TT.showShort(MMBApplication.getInstance(), MMBApplication.getInstance().getResources().getString(R.string.common_error_text));
                    break;
                case 80:
                    // msg.obj carries the row position as text and must be a valid index into
                    // currentList; obj "2" opens the third application.
                    int position = Integer.parseInt(msg.obj.toString());
                    Intent intent = new Intent(getActivity(), SellerApplyDetailActivity.class);
                    intent.putExtra("data", currentList.get(position));
                    startActivity(intent);
                    break;
                case 241:// 刷新
                    mRecyclerView.refreshComplete();
                    // Only refresh results set totalCount.
                    totalCount = ((CmallProductApplicatonListResutBean) msg.obj).getTotal();
                    List<CmallProductApplication> tempList = ((CmallProductApplicatonListResutBean) msg.obj).getApplist();
                    currentList.clear();
                    currentList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    // With a total of 7, a refresh showing 5 rows keeps load-more on (5 < 7); one
                    // load-more reaching 7 turns it off (7 >= 7).
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // The empty view depends on the server's total, not on the number of rows
                    // received.
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242:// 加载
                    mRecyclerView.loadMoreComplete();
                    // Appends the next page without clearing, so rows build up across load-more
                    // calls until the next refresh.
                    currentList.addAll(((CmallProductApplicatonListResutBean) msg.obj).getApplist());
                    mAdapter.notifyDataSetChanged();
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    break;
                case 243:
                    mRecyclerView.refreshComplete();
                    mRecyclerView.loadMoreComplete();
                    // Shows the server's message, which the response listener put in msg.obj.
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
            }
        }
    };

    /**
     * 获取商品申请列表
     */
    private void getProductApplicationList(int type) {
        // type 0 marks a refresh and type 1 a load-more; it picks the success code (241 or 242)
        // and decides whether a failure steps pageNum back.
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        // Page number and size travel as decimal strings: pageNum 2 and perNum 5 send "2" and "5".
        params.put("pageNum", pageNum + "");
        params.put("perNum", perNum + "");
        params.put("rescource", rescource);

        JsonBeanRequest<CmallProductApplicatonListResutBean> userRequest = new JsonBeanRequest<>(InterfaceURL.getProductApplicationList, params,
                CmallProductApplicatonListResutBean.class, new Response.Listener<CmallProductApplicatonListResutBean>() {
            @Override
            public void onResponse(CmallProductApplicatonListResutBean response) {
                Message msg = new Message();
                // Any result other than "1" is a server-side failure: a load-more gives its page
                // back here as well, and the message text goes to code 243.
                if (response.getResult().equals("1")) {
                    if (type == 0) {
                        msg.what = 241;
                    } else {
                        msg.what = 242;
                    }
                    msg.obj = response;
                } else {
                    if (type == 1) {
                        pageNum--;
                    }
                    msg.what = 243;
                    msg.obj = response.getMsg();
                }

                // The callbacks only post messages; all list and view changes happen in mHandler.
                mHandler.sendMessage(msg);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (type == 1) {
                    pageNum--;
                }
                mHandler.sendEmptyMessage(0);
            }
        });
        // Queuing is asynchronous, so this method returns before either listener runs.
        addToRequestQueue(userRequest);
    }

    @Override
    protected int setContentView() {
        // This layout must contain recycler_order and recycler_empty, the two ids bound into this
        // fragment.
        return R.layout.fragment_common_list;
    }
}
