/*
 * Lists the buyer's orders page by page with pull-to-refresh and load-more. From a row it opens
 * the detail screen, sends an expedite request, or confirms receipt after a dialog. getOrderList
 * sends each page request and posts the outcome to mHandler as a Message code; the handler then
 * replaces or extends currentList, the list the adapter was built with. confirmReceive and
 * expediting show the loading dialog and post their own result codes, and mHandler's first step
 * closes that dialog. A successful receipt resets pageNum to 1 and reloads the list as a refresh.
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
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.buyer.CmallOrderItemListBean;
import com.velvotia.maibei.jsonbean.buyer.OrderListReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.velvotia.maibei.widget.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description fragment：待收货
 */

public class PendingReceiveFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;

    /**
     * Created in setActivityCreated with currentList and mHandler. The handler's list cases notify
     * it after each change.
     */
    private BuyerOrderListAdapter mAdapter;
    /**
     * Built anew each time code 87 arrives. confirmReceive dismisses it, so confirmReceive must
     * only run after such a dialog has been shown.
     */
    private CommonDialog confirmDialog;
    /**
     * Total from the last successful refresh. Once the list holds at least this many rows,
     * load-more is disabled.
     */
    private int totalCount;
    private List<CmallOrderItemListBean> currentList = new ArrayList<>();

    /**
     * Page size. For a total of 7 orders, page 1 returns 5 and page 2 the other 2, after which 7
     * >= 7 stops load-more.
     */
    private int perNum = 5;
    /**
     * The next 1-based page. It is reset to 1 on refresh and after a confirmed receipt, advanced
     * by onLoadMore, and stepped back by listFailed.
     */
    private int pageNum = 1;

    @SuppressLint("ValidFragment")
    public PendingReceiveFragment() {
    }

    public static PendingReceiveFragment newInstance() {
        return new PendingReceiveFragment();
    }

    /**
     * Needs the bound mRecyclerView. Attaches the layout manager, the adapter and the
     * refresh/load-more listener, then loads the first page as a refresh.
     */
    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        // The adapter gets currentList itself, so the handler must clear and refill that list in
        // place. mHandler is also handed over; its codes 80, 86 and 87 carry a row position.
        mAdapter = new BuyerOrderListAdapter(new WeakReference<>(getActivity()), currentList, mHandler, 1);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getOrderList(0);
            }

            @Override
            public void onLoadMore() {
                // pageNum moves forward before the request so that it asks for the next page.
                // listFailed undoes this if the request fails.
                pageNum++;
                getOrderList(1);
            }
        });
        getOrderList(0);
    }

    /**
     * type 0 replaces the list and type 1 appends to it. The type decides which handler code a
     * success posts and how listFailed cleans up.
     */
    private void getOrderList(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        params.put("pageNum", pageNum + "");
        params.put("perNum", perNum + "");
        // The same request as the payment list, but with source "1".
        params.put("source", "1");
        JsonBeanRequest<OrderListReturnBean> userRequest = new JsonBeanRequest<>(InterfaceURL.getOrderList, params, OrderListReturnBean.class,
                new Response.Listener<OrderListReturnBean>() {
                    @Override
                    public void onResponse(OrderListReturnBean response) {
                        Message msg = new Message();
                        // Only result "1" counts as success; other results post code 243, which
                        // shows the server message.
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
                // A transport failure stops the spinner, rolls back pageNum for a load-more, and
                // shows the generic error text.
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

    /**
     * 确认收货
     *
     * @param orderid
     */
    private void confirmReceive(String orderid, String sellerMemberId) {
        // Closes the dialog first, so it is gone before the request runs, then shows the loading
        // dialog that the handler closes on any reply.
        confirmDialog.dismiss();
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        // The seller id passed in is the first item's getMemberId from the chosen row.
        params.put("sellerMemberId", sellerMemberId);
        params.put("orderid", orderid);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(InterfaceURL.confirmReceive, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        // Both outcomes carry the server message. 513 also reloads the list, while
                        // 514 only shows the text.
                        if (response.getResult().equals("1")) {
                            msg.what = 513;
                            msg.obj = response.getMsg();
                        } else {
                            msg.what = 514;
                            msg.obj = response.getMsg();
                        }
                        mHandler.sendMessage(msg);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport error shows the generic text and leaves the list as it is.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * expediting 催促发货
     *
     * @param memberid
     */
    private void expediting(String memberid, String orderSerial) {
        // No dialog is shown first; the row tap sends the request straight away.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberid", memberid);
        // source is fixed at "0" and iOSType is sent empty. The order is identified by orderSerial
        // rather than by an order id.
        params.put("source", "0");
        params.put("iOSType", "");
        params.put("orderSerial", orderSerial);
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(InterfaceURL.expediting, params, BaseBean.class,
                new Response.Listener<BaseBean>() {
                    @Override
                    public void onResponse(BaseBean response) {
                        Message msg = new Message();
                        if (response.getResult().equals("1")) {
                            msg.what = 515;
                            msg.obj = response.getMsg();
                        } else {
                            msg.what = 516;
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
        addToRequestQueue(userRequest);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    /**
     * Decodes every Message code: 0 transport error, 241 and 242 list pages, 243 refused list, 80
     * detail, 86 expedite, 87 confirm dialog, and 513 to 516 action results.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Called for every code, so any loading dialog from a request is closed before the
            // result is shown.
            dismissLoadingDialog();
            switch (msg.what) {
                case 0:
                    //请求失败
                    TT.showShort(MMBApplication.getInstance(), getResources().getString(R.string.common_error_text));
                    break;
                case 241:
                    //下拉刷新
                    mRecyclerView.refreshComplete();
                    totalCount = ((OrderListReturnBean) msg.obj).getTotal();
                    List<CmallOrderItemListBean> tempList = ((OrderListReturnBean) msg.obj).getCmallOrderItemList();
                    currentList.clear();
                    currentList.addAll(tempList);
                    mAdapter.notifyDataSetChanged();
                    // Load-more stays on only while fewer rows are held than the total. With a
                    // total of 0 the list is empty and the empty view shows.
                    if (currentList.size() >= totalCount) {
                        mRecyclerView.setLoadingMoreEnabled(false);
                    } else {
                        mRecyclerView.setLoadingMoreEnabled(true);
                    }
                    recycler_empty.setVisibility(totalCount == 0 ? View.VISIBLE : View.GONE);
                    break;
                case 242:
                    //上拉加载
                    mRecyclerView.loadMoreComplete();
                    // Appends without clearing. totalCount keeps the value from the last refresh.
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
                    intent.putExtra("status", 1);
                    intent.putExtra("data", currentList.get(position));
                    startActivity(intent);
                    break;
                case 87:
                    //确认收货对话框
                    int position_confirm = Integer.parseInt(msg.obj.toString());
                    // A fresh dialog per tap replaces the field, so confirmReceive and the cancel
                    // button act on the latest dialog.
                    confirmDialog = new CommonDialog(getActivity());
                    confirmDialog.setDialogContent("确认收货", "是否确认收货？", "确认收货", "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row is looked up when the confirm button is clicked,
                                    // using the position captured when the dialog opened.
                                    confirmReceive(currentList.get(position_confirm).getItem().get(0).getOrderId().toString(), currentList.get(position_confirm).getItem().get(0).getMemberId().toString());
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    confirmDialog.dismiss();
                                }
                            });
                    confirmDialog.show();
                    break;
                case 513:
                    //确认收货成功后刷新列表
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    // After a confirmed receipt, the list restarts from page 1 as a refresh, which
                    // replaces currentList and recomputes totalCount.
                    pageNum = 1;
                    getOrderList(0);
                    break;
                case 514:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 86:
                    //催促发货
                    int position_expedite = Integer.parseInt(msg.obj.toString());
                    // The first item's member id is sent as memberid, the same value that
                    // confirmReceive sends as sellerMemberId.
                    String memberid = currentList.get(position_expedite).getItem().get(0).getMemberId().toString();
                    String orderSerial = currentList.get(position_expedite).getSerial();
                    expediting(memberid, orderSerial);
                    break;
                case 515:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 516:
                    TT.showShort(MMBApplication.getInstance(), msg.obj.toString());
                    break;
                case 243:
                    // The refusal text comes from the list response. Unlike the other toasts, this
                    // one uses the activity as its context.
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                default:
                    break;
            }
        }
    };
}
