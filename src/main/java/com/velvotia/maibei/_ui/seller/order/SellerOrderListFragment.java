/*
 * Loads one tab of a seller's custom orders from the server and shows it in a pull-to-refresh
 * list. Network callbacks never touch views directly: they post numbered messages to mHandler. The
 * handler ends the refresh, swaps the data into currentList (the same list the adapter reads),
 * toasts server messages, or acts on row taps that the adapter sends as what 80 and 84. type is
 * sent to the server as "rescource", chooses the adapter's price text and is passed on to the
 * detail screen as "status". The list is fetched when the view is set up and again on each
 * pull-down.
 */
package com.velvotia.maibei._ui.seller.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.velvotia.maibei.base.SystemInfo;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallOrderItemExtSellerBean;
import com.velvotia.maibei.jsonbean.seller.business.SellerOrderListReturnBean;
import com.velvotia.maibei.network.InterfaceURL;
import com.velvotia.maibei.network.JsonBeanRequest;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed because the type goes in through a constructor argument; the
 * constructor also puts it in the arguments, so a fragment the system recreates reads it back.
 */
@SuppressLint("ValidFragment")
public class SellerOrderListFragment extends X4OrderFragment {

    /**
     * Ranges over 0 to 3 in the order the tabs are built; when the system recreates the fragment
     * through the empty constructor, it is restored from the arguments in setActivityCreated.
     */
    private int type;

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    @Bind(R.id.recycler_empty)
    LinearLayout recycler_empty;
    private SellerOrderListAdapter mAdapter;
    /**
     * Owned here but shared with the adapter by reference; it is only cleared and refilled, never
     * replaced, so the adapter always reads the current data.
     */
    private List<CmallOrderItemExtSellerBean> currentList = new ArrayList<>();

    public static SellerOrderListFragment nInstance(int type){
        return new SellerOrderListFragment(type);
    }

    public SellerOrderListFragment(){
    }

    @SuppressLint("ValidFragment")
    public SellerOrderListFragment(int type){
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager mLayoutManager) {
        // Reading the arguments here keeps type right for a fragment recreated without the int
        // constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        // 设置刷新样式
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        // mHandler already exists at this point because field initializers run at construction,
        // before this callback.
        mAdapter = new SellerOrderListAdapter(new WeakReference<Context>(getActivity()), currentList,mHandler,type);
        mRecyclerView.setAdapter(mAdapter);
        // Paging is off because one request returns the whole list; onLoadMore only ends the
        // footer if it ever fires.
        mRecyclerView.setLoadingMoreEnabled(false);
        // 下拉刷新接口
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getCustomOrderList();
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });
        // This first load starts without a pull gesture, yet messages 241, 243 and 0 still call
        // refreshComplete when it answers.
        getCustomOrderList();
    }


    private void getCustomOrderList() {
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        params.put("rescource",type+"");
        JsonBeanRequest<SellerOrderListReturnBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.customOrderList,params,SellerOrderListReturnBean.class,new Response.Listener<SellerOrderListReturnBean>() {
            @Override
            public void onResponse(SellerOrderListReturnBean response) {
                Message msg = new Message();
                // Only a result of "1" counts as success; any other value passes the server
                // message on as message 243, which toasts it.
                if (response.getResult().equals("1")){
                    msg.what = 241;
                    msg.obj  = response;
                } else {
                    msg.what = 243;
                    msg.obj  = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors send message 0, which ends the refresh spinner.
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    //定制订单确认收货
    private void customOrderListConfirmPos(String orderid) {
        // The loading dialog stays up until the handler receives any message, since handleMessage
        // dismisses it first in every case.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("memberid", SystemInfo.getInstance(getActivity()).getMemberid());
        params.put("orderid",orderid);
        params.put("rescource",type+"");
        JsonBeanRequest<BaseBean> userRequest = new JsonBeanRequest<>(
                InterfaceURL.customOrderListConfirmPos,params, BaseBean.class,new Response.Listener<BaseBean>() {
            @Override
            public void onResponse(BaseBean response) {
                Message msg = new Message();
                // Success and failure both carry the server message and differ only as 128 versus
                // 129; the list is not reloaded after either.
                if (response.getResult().equals("1")){
                    msg.what = 128;
                    msg.obj  = response.getMsg();
                } else {
                    msg.what = 129;
                    msg.obj  = response.getMsg();
                }
                mHandler.sendMessage(msg);
            }
        },new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mHandler.sendEmptyMessage(0);
            }
        });
        addToRequestQueue(userRequest);
    }

    /**
     * A no-argument Handler runs on the looper of the thread that creates it, here the one that
     * builds the fragment, so the view updates below happen on that thread.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs for every message, including ones that never showed a dialog, such as a list
            // result or a row tap.
            dismissLoadingDialog();
            switch (msg.what) {
                case 241:
                    mRecyclerView.refreshComplete();
                    SellerOrderListReturnBean bean = (SellerOrderListReturnBean) msg.obj;
                    List<CmallOrderItemExtSellerBean> tempList = bean.getCmallOrderItemList();
                    // A null list leaves the previous items in place, and the empty view below is
                    // then decided by those old items.
                    if (tempList != null) {
                        currentList.clear();
                        currentList.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                    }
                    recycler_empty.setVisibility(currentList.size()==0? View.VISIBLE:View.GONE);
                    break;
                case 243:
                    mRecyclerView.refreshComplete();
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 0:
                    mRecyclerView.refreshComplete();
                    break;
                case 128:
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                case 129:
                    TT.showShort(getActivity(), msg.obj.toString());
                    break;
                //订单详情
                case 80:
                    Intent intent = new Intent(getActivity(), SellerOrderDetailActivity.class);
                    // The position from the adapter indexes currentList, and the bean found there
                    // is sent as the "data" extra along with type as "status".
                    intent.putExtra("data", currentList.get(Integer.parseInt(msg.obj.toString())));
                    intent.putExtra("status", type);
                    startActivity(intent);
                    break;
                //确认收货
                case 84:
                    int position_pos = Integer.parseInt(msg.obj.toString());
                    customOrderListConfirmPos(
                            currentList.get(position_pos).getItem().get(0).getOrderId().toString());
                    break;
            }
        }
    };

    @Override
    public void onResume(){
        super.onResume();
        // Each tab counts as its own analytics page, for example "定制订单2" for type 2, and onPause
        // ends the same name.
        MobclickAgent.onPageStart("定制订单"+type); //手动统计页面(页面名称可自定义)
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("定制订单"+type);
    }

}
