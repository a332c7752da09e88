/*
 * Shows the seller's notice list, which holds at most two entries: a won notice and a lost notice
 * from the notice endpoint. getNoticeList shows the loading dialog and sends the request. Its
 * listeners post code 513, 514 or 0 to mHandler, which ends the refresh and the dialog. On 513 the
 * handler also rebuilds cmallOrderItemList and switches between the list and the empty view. The
 * list, the adapter and the refresh listener are set up in setActivityCreated, which overrides an
 * X4OrderFragment hook. Pulling down calls getNoticeList again.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.adapter.SellerNoticeListAdapter;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.seller.business.CmallOrder;
import com.velvotia.maibei.jsonbean.seller.business.SellerNoticeExtBean;
import com.velvotia.maibei.jsonbean.seller.business.SellerNoticeReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellerMessageCenterFragment extends X4OrderFragment {


    @Bind(R.id.recycler_message)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;
    /**
     * Cleared and refilled on each successful reply, so it holds zero, one or two notices.
     * mAdapter is built over this list.
     */
    private List<CmallOrder> cmallOrderItemList = new ArrayList<>();
    private SellerNoticeListAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.seller_message_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHeaderName(R.string.title_seller_message_center, null, false);
        // First load. Later reloads come only from pull-down refresh.
        getNoticeList();
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        // onLoadMore does nothing, so pull-down refresh is the only way to reload.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getNoticeList();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The adapter gets the activity through a WeakReference and is also given mHandler.
        mAdapter = new SellerNoticeListAdapter(new WeakReference<>(getActivity()), cmallOrderItemList, mHandler);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        return R.layout.seller_message_center;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every code, matching the showLoadingDialog call in getNoticeList.
            dismissLoadingDialog();
            switch (msg.what) {

                case 513:
                    // Kept in a field, so it still holds the latest successful reply after the
                    // handler returns.
                    noticeBean = ((SellerNoticeReturnBean) msg.obj).getResultMap();
                    cmallOrderItemList.clear();
                    // Each notice gets its display label before it is added. A null notice is
                    // skipped, so a reply with neither notice leaves the list empty.
                    if (noticeBean.getQuoted() != null) {
                        noticeBean.getQuoted().setNoticeType("中标公告");
                        cmallOrderItemList.add(noticeBean.getQuoted());
                    }
                    if (noticeBean.getLost() != null) {
                        noticeBean.getLost().setNoticeType("未中标");
                        cmallOrderItemList.add(noticeBean.getLost());
                    }
                    // With no items the empty view replaces the list. The adapter is notified only
                    // when there is something to show.
                    if (cmallOrderItemList.size() > 0) {
                        recycler_empty.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        recycler_empty.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    // refreshComplete is called for each of the three handled codes, so the
                    // pull-down header stops in each case.
                    mRecyclerView.refreshComplete();
                    break;
                case 514:
                    mRecyclerView.refreshComplete();
                    // obj here is the server's getMsg text, shown as a short toast.
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                // Code 0 comes from the network error listener; it ends the refresh and the
                // loading dialog.
                case 0:
                    mRecyclerView.refreshComplete();
                    break;
            }
        }
    };

    /**
     * Set only by the 513 case in the handler.
     */
    private SellerNoticeExtBean noticeBean;

    /**
     * Sends an empty parameter map. It runs on first creation and on each pull-down refresh.
     */
    private void getNoticeList() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        String url = InterfaceURL.notice;
        JsonBeanRequest<SellerNoticeReturnBean> cmallQuoteRequset = new JsonBeanRequest<>(
                url,
                params,
                SellerNoticeReturnBean.class,
                new Response.Listener<SellerNoticeReturnBean>() {
                    @Override
                    public void onResponse(SellerNoticeReturnBean response) {
                        Message message = new Message();
                        // A result of "1" sends the whole bean with code 513. Any other result
                        // sends the server message with code 514.
                        if (response.getResult().equals("1")) {
                            message.what = 513;
                            message.obj = response;
                        } else {
                            message.what = 514;
                            message.obj = response.getMsg();
                        }
                        mHandler.sendMessage(message);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Message message = new Message();
                        message.what = 0;
                        mHandler.sendMessage(message);
                    }
                }
        );
        addToRequestQueue(cmallQuoteRequset);
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("卖家消息中心"); //统计页面
    }


    @Override
    public void onPause() {
        super.onPause();

        // Ends the page that onResume started under the same name.
        MobclickAgent.onPageEnd("卖家消息中心");
    }

}
