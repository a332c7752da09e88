/*
 * Lists bid result notices for a seller in a RecyclerView, with one card per CmallOrder. Each card
 * shows the notice type as its title, the confirmation time, and a sentence built from the order
 * serial that says whether the seller's quote won.
 */
package com.velvotia.maibei._ui.seller.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallOrder;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerNoticeListAdapter extends RecyclerView.Adapter<SellerNoticeListAdapter.SellerMessageListViewHolder> {
	private WeakReference<Context> mContext;
	private LayoutInflater mInflater;
	private List<CmallOrder> beanList;
    private Handler mHandler;

	public SellerNoticeListAdapter(WeakReference<Context> context, List<CmallOrder> list, Handler handler) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext.get());
		beanList = list;
        mHandler = handler;
	}

	@Override
	public SellerMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The item layout is fixed here, unlike the message adapter, which takes its layout from
		// the caller.
		View view = mInflater.inflate(R.layout.fragment_tab_notice_listitem, parent, false);
		return new SellerMessageListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SellerMessageListViewHolder holder, int position) {
		CmallOrder bean = beanList.get(position);
		holder.notice_listitem_title.setText(bean.getNoticeType());
		// A null confirmation date leaves the time blank instead of formatting it.
		holder.notice_listitem_time.setText(bean.getConfrimDate() == null ? "" : DateUtil.formatDatetime(bean.getConfrimDate()));
        // Only the exact type 中标公告 gets the winning text, and every other type gets the losing
        // text. The type must not be null. For serial A100, the first branch reads
        // 恭喜您，您参与报价的订单A100，已中标。
        if (bean.getNoticeType().equals("中标公告")) {
            holder.notice_listitem_content.setText("恭喜您，您参与报价的订单" + bean.getSerial() + "，已中标。");
        } else {
            holder.notice_listitem_content.setText("很遗憾，您参与报价的订单" + bean.getSerial() + "，未能中标。");
        }
	}

	@Override
	public int getItemCount() {
		return beanList.size();
	}

	class SellerMessageListViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.card_item)
		CardView card_item;
		@Bind(R.id.notice_listitem_title)
		TextView notice_listitem_title;
		@Bind(R.id.notice_listitem_time)
		TextView notice_listitem_time;
		@Bind(R.id.notice_listitem_content)
		TextView notice_listitem_content;

		public SellerMessageListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
