/*
 * Shows the items of a lost-bid inquiry, passed in as the data extra, and lets the user pick items
 * to send on to RequirementActivity as requirement text. selectedList is one list shared with the
 * adapter. The select-all checkbox fills or empties it directly, while per-row changes come back
 * as code 83 through mHandler. Both paths keep the quote button enabled only while something is
 * selected, and the handler keeps the checkbox checked exactly when every item is selected.
 */
package com.velvotia.maibei._ui.buyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.velvotia.maibei.R;
import com.velvotia.maibei._ui.buyer.adapter.LostBidsDetailListAdapter;
import com.velvotia.maibei.base.BaseActivity;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuoteLostItem;
import com.velvotia.maibei.jsonbean.buyer.QuoteLostListMylistBean;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
* @Title: LostBidsDetailActivity.java
* @Description: TODO(流标需求详情页)
*/
public class LostBidsDetailActivity extends BaseActivity {
	@Bind(R.id.lostbids_detail_recycler) XRecyclerView lostbids_detail_recycler;
    @Bind(R.id.lost_detail_checkbox) CheckBox lost_detail_checkbox;
    @Bind(R.id.lost_detail_btn_quote) Button lost_detail_btn_quote;
	private LostBidsDetailListAdapter mAdapter;
	private QuoteLostListMylistBean bean;
	/**
	 * This is the same list object the adapter holds via setSelectedList, so changes made here
	 * reach it once notifyDataSetChanged runs.
	 */
	private List<CmallInquiryQuoteLostItem> selectedList = new ArrayList<CmallInquiryQuoteLostItem>();
	public LostBidsDetailActivity() {
		// Set in the constructor, so the flag already holds before any lifecycle code in
		// BaseActivity runs.
		IS_NEED_SWIPE_BACK = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lost_bids_detail);
		ButterKnife.bind(this);
		setHeaderName("流标需求", null, true);
        // The data extra must be present; its item list feeds the adapter, the select-all action
        // and the handler.
        bean = (QuoteLostListMylistBean) getIntent().getSerializableExtra("data");
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutManager.scrollToPosition(0);
		lostbids_detail_recycler.setLayoutManager(layoutManager);
		lostbids_detail_recycler.setRefreshProgressStyle(0);
		lostbids_detail_recycler.setLaodingMoreProgressStyle(27);
		lostbids_detail_recycler.setArrowImageView(R.drawable.ic_refresh_downgrey);
		lostbids_detail_recycler.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Pull-to-refresh and load-more end at once; the list never reloads and only shows
				// bean's items.
				lostbids_detail_recycler.refreshComplete();
			}

			@Override
			public void onLoadMore() {
				lostbids_detail_recycler.loadMoreComplete();
			}
		});
		// Inflated against the content view to get layout parameters but not attached;
		// addHeaderView places it above the rows.
		View header_view = LayoutInflater.from(this).inflate(R.layout.view_header_lost_quote, (ViewGroup) findViewById(android.R.id.content), false);
		lostbids_detail_recycler.addHeaderView(header_view);
		TextView lostdetail_title = (TextView) header_view.findViewById(R.id.lost_detail_state);
		lostdetail_title.setText("流标");
		mAdapter = new LostBidsDetailListAdapter(new WeakReference<>(this), mHandler, bean.getItem());
		mAdapter.setSelectedList(selectedList);
		lostbids_detail_recycler.setAdapter(mAdapter);
        lost_detail_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked copies every item into selectedList, e.g. all 3 of 3; unchecked empties
                // it.
                if(lost_detail_checkbox.isChecked()){
                    selectedList.clear();
                    selectedList.addAll(bean.getItem());
                    mAdapter.setSelectedList(selectedList);
                }else{
                    selectedList.clear();
                    mAdapter.setSelectedList(selectedList);
                }
                lost_detail_btn_quote.setEnabled(selectedList.size() > 0 ? true : false);
                mAdapter.notifyDataSetChanged();
            }
        });
	}

    /** 
    * @Title: click
    * @Description: TODO(点击事件) 
    */
    @OnClick({R.id.lost_detail_btn_quote})
    void click(View v){
        switch(v.getId()){
            case R.id.lost_detail_btn_quote:
                String content = "";
                // Each selected item adds one line of model, spec and voltage separated by spaces,
                // e.g. two selected items give two lines, each ending in a newline.
                for (CmallInquiryQuoteLostItem item : selectedList) {
                    content = content.concat(item.getInquiryModel() + " " + item.getInquirySpec() + " " + item.getInquiryVoltage() + "\n");
                }
                Intent intent = new Intent(LostBidsDetailActivity.this, RequirementActivity.class).putExtra("requirement", content);
                startActivity(intent);
                break;
        }

    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            switch (msg.what) {
                case 83:
                    // 列表项勾选状态变化
                    int pos = Integer.parseInt(msg.obj.toString());
                    boolean flag = msg.arg1 == 1 ? true : false;
                    if (flag) {
                        // The contains checks stop an item from being added twice or removed when
                        // it is absent.
                        if (!selectedList.contains(bean.getItem().get(pos))) {
                            selectedList.add(bean.getItem().get(pos));
                        }
                    }
                    if (!flag) {
                        if (selectedList.contains(bean.getItem().get(pos))) {
                            selectedList.remove(bean.getItem().get(pos));
                        }
                    }
                    // With 3 items, checking the third makes the size 3, equal to the total, which
                    // ticks select-all; unchecking any one clears it again.
                    if (selectedList.size() == bean.getItem().size()) {
                        lost_detail_checkbox.setChecked(true);
                    } else {
                        lost_detail_checkbox.setChecked(false);
                    }
                    // Builds a log line of the selected models; nothing on screen uses this
                    // string.
                    String ss = "当前勾选了：";
                    for (CmallInquiryQuoteLostItem item : selectedList) {
                        ss = ss.concat(item.getInquiryModel() + " ");
                    }
                    Logger.e(ss);
                    lost_detail_btn_quote.setEnabled(selectedList.size() > 0 ? true : false);
                    break;
            }
        }
    };

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getTitle().toString());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getTitle().toString());
		MobclickAgent.onPause(this);
	}
}
