/*
 * Announcement tab for sellers: a pull-to-refresh XRecyclerView lists the SellerMessageBean items
 * returned by TestData.getAnncouncementList() through SellerMessageListAdapter, with
 * fragment_tab_message_listitem as the row layout. As an X4OrderFragment, it supplies its content
 * layout through setContentView and configures the list in setActivityCreated. It reports page
 * start and end to Umeng on resume and pause.
 */
package com.velvotia.maibei._ui.seller.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.seller.adapter.SellerMessageListAdapter;
import com.velvotia.maibei.base.X4OrderFragment;
import com.velvotia.maibei.jsonbean.seller.SellerMessageBean;
import com.velvotia.maibei.test.TestData;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 卖家公告Tab
 */
@SuppressLint("ValidFragment")
public class SellerTabAnnounceFragment extends X4OrderFragment {

    @Bind(R.id.recycler_order)
    XRecyclerView mRecyclerView;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            }
        }
    };
    private SellerMessageListAdapter mAdapter;

    public static SellerTabAnnounceFragment newInstance() {
        return new SellerTabAnnounceFragment();
    }

    /**
     * mRecyclerView must already be bound when this runs. The given layout manager and the refresh
     * indicator settings are applied before the adapter is attached.
     */
    @Override
    protected void setActivityCreated(LinearLayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(0);
        mRecyclerView.setLaodingMoreProgressStyle(27);
        mRecyclerView.setArrowImageView(R.drawable.ic_refresh_downgrey);

        List<SellerMessageBean> testList = TestData.getAnncouncementList();
        // The adapter receives the activity only through a WeakReference, along with this
        // fragment's mHandler and the row layout id.
        mAdapter = new SellerMessageListAdapter(new WeakReference<Context>(getActivity()), testList, mHandler, R.layout.fragment_tab_message_listitem);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected int setContentView() {
        // fragment_common_list must contain recycler_order, because the binder requires that id.
        return R.layout.fragment_common_list;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("公告列表");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公告列表");
    }
}
