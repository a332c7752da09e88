/*
 * Shows one buyer order list in an XRecyclerView, paging through the order-list endpoint five
 * orders at a time with source "2". Pull-to-refresh resets pageNum to 1 and replaces currentList,
 * while load-more increments pageNum and appends. Volley callbacks only build messages for
 * mHandler, which updates the list, the load-more switch and the empty view, or shows errors.
 * Failures also call listFailed to stop the spinner and roll back a load-more page. currentList is
 * shared with the adapter, so it is changed in place and never reassigned.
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
import com.velvotia.maibei._ui.buyer.activity.OrderDetailActivity;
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

public class PendingCompletedFragment extends X4OrderFragment {
    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;// 待完成
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    private BuyerOrderListAdapter mAdapter;
    /**
     * totalCount is the server's total across all pages and is set only by refresh responses. It
     * is compared with currentList.size() to decide whether more can load.
     */
    private int totalCount;
    private int perNum = 5;
    private int pageNum = 1;

    private List<CmallOrderItemListBean> currentList = new ArrayList<>();

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 241:// 获取订单列表
                    mRecyclerView.refreshComplete();
                    totalCount = ((OrderListReturnBean) msg.obj).getTotal();
                    List<CmallOrderItemListBean> tempList = ((OrderListReturnBean) msg.obj).getCmallOrderItemList();
                    // clear and addAll keep the same list object the adapter was built with;
                    // assigning a new list would leave the adapter drawing the old one.
                    currentList.clear();
                    currentList.addAll(tempList);

                    mAdapter.notifyDataSetChanged();

                    // With totalCount 12 and perNum 5: after refresh the list holds 5, so
                    // load-more stays on. Page 2 brings it to 10, still on. Page 3 brings it to
                    // 12, and 12 >= 12 turns load-more off.
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    // The empty view follows the server total, not the list size, so a non-zero
                    // total with an empty page still hides it.
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242:// 获取订单列表
                    mRecyclerView.loadMoreComplete();
                    // Load-more appends without updating totalCount, so it keeps the value from
                    // the last refresh.
                    currentList.addAll(((OrderListReturnBean) msg.obj).getCmallOrderItemList());
                    mAdapter.notifyDataSetChanged();

                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    break;
                case 0:// 请求失败
                    TT.showShort(MMBApplication.getInstance(), MMBApplication.getInstance().getResources().getString(R.string.common_error_text));
                    break;
                case 243:
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 80:// 查看详情
                    // Integer.parseInt of obj's string form accepts either an Integer or a numeric
                    // String as obj, and the result indexes currentList.
                    int position = Integer.parseInt(msg.obj.toString());
                    Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                    intent.putExtra("data", currentList.get(position));
                    // Status 2 is the same value passed as the adapter's last constructor
                    // argument.
                    intent.putExtra("status", 2);
                    startActivity(intent);
                    break;
                default:
                    break;
            }

        }
    };

    @SuppressLint("ValidFragment")
    public PendingCompletedFragment() {
        super();
    }

    public static PendingCompletedFragment newInstance() {
        return new PendingCompletedFragment();
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager manager) {
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        // The adapter gets currentList itself and mHandler, so the in-place list changes followed
        // by notifyDataSetChanged redraw it.
        mAdapter = new BuyerOrderListAdapter(new WeakReference<>(getActivity()), currentList, mHandler, 2);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // pageNum changes before the request is built, because getOrderList reads the
                // field when filling its parameters.
                pageNum = 1;
                getOrderList(0);
            }

            @Override
            public void onLoadMore() {
                // On a failure, listFailed undoes this increment. For example, if page 3 fails,
                // pageNum drops back to 2, and the next load-more asks for page 3 again.
                pageNum++;
                getOrderList(1);
            }
        });
        // 初始化第一页
        getOrderList(0);
    }

    // 查询我的订单列表
    private void getOrderList(final int type) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        // 页码 pageNum 和 每页条数 perNum
        params.put("pageNum", "" + pageNum);
        params.put("perNum", "" + perNum);
        params.put("source", "2");// 订单搜索条件

        JsonBeanRequest<OrderListReturnBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.getOrderList, params, OrderListReturnBean.class,
                new Response.Listener<OrderListReturnBean>() {
                    @Override
                    public void onResponse(OrderListReturnBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            // type 0 maps to 241, which replaces the list; any other type maps to
                            // 242, which appends.
                            if (type == 0)
                                msg.what = 241;// 订单列表
                            else
                                msg.what = 242;// 订单列表
                            msg.obj = response;
                        } else {
                            // listFailed runs in the callback itself, before the message is sent.
                            // That way the spinner stops and pageNum rolls back even though 243
                            // only shows the server's message.
                            listFailed(type);
                            msg.what = 243;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parsing error takes the same rollback and then posts 0 for the
                // generic error toast.
                listFailed(type);
                mHandler.sendEmptyMessage(0);
            }
        });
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

}
