/*
 * Shows the buyer's all-orders tab in the shared common list layout. It sets the XRecyclerView's
 * layout manager, refresh and load-more styles and arrow icon, then assigns the mAdapter field as
 * its adapter. Visits are reported to MobclickAgent analytics under the all_order string.
 */
package com.velvotia.maibei._ui.buyer.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.BuyerOrderListAdapter;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.test.TestData;
import com.umeng.analytics.MobclickAgent;

/**
 * 买家订单中的全部订单fragment
 */
public class EntireOrdersFragment extends X4OrderFragment {
    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    private BuyerOrderListAdapter mAdapter;

    public static EntireOrdersFragment newInstance() {
        return new EntireOrdersFragment();
    }

    @SuppressLint("ValidFragment")
    public EntireOrdersFragment() {
        // Required empty public constructor
    }

    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);// 设置下拉样式
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);
        TestData.getPendingOrderModelList();
        mRecyclerView.setAdapter(mAdapter);
    }


    @Override
    protected int setContentView() {
        // The same layout as the bargain list fragments; it holds the recycler_order view that the
        // binder looks up.
        return R.layout.fragment_common_list;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same string, so the visit is measured between
        // resume and pause.
        MobclickAgent.onPageStart(getResources().getString(R.string.all_order));
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.all_order));
    }
}
