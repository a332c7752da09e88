/*
 * Lists the buyer's orders page by page with pull-to-refresh and load-more, and from a row opens
 * the order detail or the offline payment screen. setActivityCreated sets up the XRecyclerView and
 * adapter and starts the first load. Refresh and load-more both go through getOrderList, whose
 * listeners post a Message code to mHandler. mHandler applies results to currentList, the list
 * object the adapter was built with, so that list is cleared and refilled in place rather than
 * reassigned. pageNum is shared by the loading listener, the request builder and listFailed.
 */
package com.velvotia.maibei._ui.buyer.fragment;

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
import com.velvotia.maibei._ui.buyer.activity.OrderDetailActivity;
import com.velvotia.maibei._ui.buyer.activity.PayOfflineActivity;
import com.velvotia.maibei._ui.buyer.adapter.BuyerOrderListAdapter;
import com.velvotia.maibei.base.MMBApplication;
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItemListBean;
import com.velvotia.maibei.jsonbean.buyer.OrderListReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description fragment：待付款
 */

public class PendingPaymentFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;

    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Built in setActivityCreated. The handler's list cases call notifyDataSetChanged on it after
     * each change to currentList.
     */
    private BuyerOrderListAdapter mAdapter;

    /**
     * Page size sent as perNum. With 5 per page, a total of 12 orders takes pages 1, 2 and 3.
     */
    private int perNum = 5;
    /**
     * The 1-based page to request next. onRefresh sets it to 1, onLoadMore advances it before the
     * request, and listFailed steps it back when a load-more fails.
     */
    private int pageNum = 1;
    /**
     * Server total from the last successful refresh. Load-more compares currentList against it but
     * never updates it.
     */
    private int totalCount;//总条目
    private List<CmallOrderItemListBean> currentList = new ArrayList<>();

    @SuppressLint("ValidFragment")
    public PendingPaymentFragment() {

    }

    public static PendingPaymentFragment newInstance() {
        return new PendingPaymentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Called with the layout manager to use, and reads mRecyclerView, which must already be bound.
     * Wires up the list and then starts the first page load.
     */
    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        // The adapter is given currentList itself, so that list must be changed in place. It is
        // also given mHandler, whose codes 80 and 85 take a row position.
        mAdapter = new BuyerOrderListAdapter(new WeakReference<>(getActivity()), currentList, mHandler, 0);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getOrderList(0);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                getOrderList(1);
            }
        });
        // The initial load goes through the refresh path (type 0), so its result replaces
        // currentList.
        getOrderList(0);
    }

    /**
     * 获取订单列表
     *
     * @param type 0：刷新；1：加载
     */
    private void getOrderList(final int type) {
        Map<String, String> params = new HashMap<>();
        // The member id comes from the shared SystemInfo. source is fixed at "0" here, where the
        // receive list sends "1".
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        params.put("pageNum", pageNum + "");
        params.put("perNum", perNum + "");
        params.put("source", "0");
        JsonBeanRequest<OrderListReturnBean> userRequest = new JsonBeanRequest<>(InterfaceURL.getOrderList, params, OrderListReturnBean.class,
                new Response.Listener<OrderListReturnBean>() {
                    @Override
                    public void onResponse(OrderListReturnBean response) {
                        Message msg = new Message();
                        // Only result "1" is treated as success; any other result is posted as
                        // code 243 with the server message, which the handler shows.
                        if (response.getResult().equals("1")) {
                            if (type == 0) {
                                msg.what = 241;
                            } else {
                                msg.what = 242;
                            }
                            msg.obj = response;
                        } else {
                            listFailed(type);
                            msg.what = 243;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and parse failures all collapse into code 0, which shows the generic
                // error toast.
                listFailed(type);
                mHandler.sendEmptyMessage(0);
            }
        });
        // Results come back through the two listeners above, which leave all changes to
        // currentList to mHandler.
        addToRequestQueue(userRequest);
    }

    /**
     * Ends the spinner of a failed list request; a failed load-more gives back its page, so the
     * next one asks for the same page again.
     */
    private void listFailed(int type) {
        if (type == 0) {
            mRecyclerView.refreshComplete();
        } else {
            pageNum--;
            mRecyclerView.loadMoreComplete();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    /**
     * Handles every outcome as a Message code: 0 transport error, 241 refresh page, 242 next page,
     * 243 server refusal, 80 open detail, 85 open payment.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, including the row actions, so any loading dialog is closed
            // before the case is handled.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    //请求失败
                    TT.showShort(MMBApplication.getInstance(), MMBApplication.getInstance().getResources().getString(R.string.common_error_text));
                    break;
                case 241:
                    //下拉刷新
                    mRecyclerView.refreshComplete();
                    totalCount = ((OrderListReturnBean) msg.obj).getTotal();
                    List<CmallOrderItemListBean> tempList = ((OrderListReturnBean) msg.obj).getCmallOrderItemList();
                    currentList.clear();
                    currentList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    // With totalCount 12 and 5 per page, the refresh leaves 5 < 12, so load-more
                    // stays on. Pages 2 and 3 bring the list to 10 and then 12, and 12 >= 12 turns
                    // load-more off.
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // The empty view depends on the server total, not on the size of the returned
                    // page.
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242:
                    //上拉加载
                    mRecyclerView.loadMoreComplete();
                    // Appends the new page without clearing, unlike the refresh case, so pages are
                    // added in the order their responses arrive.
                    currentList.addAll(((OrderListReturnBean) msg.obj).getCmallOrderItemList());
                    mAdapter.notifyDataSetChanged();
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    break;

                case 80:
                    //订单详情
                    int position = Integer.parseInt(msg.obj.toString());
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("data", currentList.get(position));
                    intent.putExtra("status", 0);
                    startActivity(intent);
                    break;
                case 85:
                    //付款
                    int position_pay = Integer.parseInt(msg.obj.toString());
                    Intent intent_pay = new Intent(getActivity(), PayOfflineActivity.class);
                    // The order id comes from the first item of the row, and the price from the
                    // row's getTotalPrice; both are passed as strings.
                    intent_pay.putExtra("orderId", currentList.get(position_pay).getItem().get(0).getOrderId().toString());
                    intent_pay.putExtra("price", currentList.get(position_pay).getTotalPrice().toString());
                    startActivity(intent_pay);
                    break;
                case 243:
                    // msg.obj here is the server message text set in onResponse.
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
}
