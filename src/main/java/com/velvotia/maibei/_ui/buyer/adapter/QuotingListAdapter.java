/*
 * Shows the buyer's inquiries as cards, each with serial number, creation time, item summary and a
 * countdown to the inquiry's expiry. onBindViewHolder gets the remaining time from TimeTextView
 * using the server and expiry dates. It then either marks the card closed or starts the countdown,
 * and installs a click listener. Clicks are not handled here; they go to the Handler passed in as
 * message what=80, and the owner of that Handler decides what happens.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.velvotia.maibei.jsonbean.buyer.QuotingListMylistBean;
import com.velvotia.maibei.widget.TimeTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuotingListAdapter extends RecyclerView.Adapter<QuotingListAdapter.QuoteListViewHolder>{
	private WeakReference<Context> mContext;
	private LayoutInflater mInflater;
	private List<QuotingListMylistBean> beanList;
	private Handler mHandler;
	
	public QuotingListAdapter(WeakReference<Context> mContext,List<QuotingListMylistBean> beanList,Handler mHandler){
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(this.mContext.get());
		this.beanList = beanList;
		this.mHandler = mHandler;
	}
	
	@Override
	public QuoteListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = mInflater.inflate(R.layout.fragment_bargain_quoting_listitem, viewGroup, false);
		return new QuoteListViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final QuoteListViewHolder holder, int i) {
		final QuotingListMylistBean bean = beanList.get(i);
		holder.txt_sure_order_serial.setText("询价单号："+bean.getInquirySerial());
		// When createDate is null, the empty text clears any time a recycled holder still shows.
		if(bean.getCreateDate()!=null){
			holder.txt_sure_order_time.setText(DateUtil.formatDatetime(bean.getCreateDate()));
		}else{
			holder.txt_sure_order_time.setText("");
		}
		holder.txt_product_content.setText(bean.getItemContents());
		// The remaining time is computed from the bean's server date and expiry date, both of
		// which are dereferenced, so every bean needs them non-null.
		long dTime = TimeTextView.getDeadLineTime(bean.getServerDate().getTime(), bean.getExpireDate().getTime());
		// Zero or negative remaining time means the inquiry has closed, so no countdown is
		// started; one a recycled view still runs for an earlier inquiry ends at its next tick.
		if(dTime<=0){
			holder.quote_listitem_time.setTimes(TimeTextView.getDateArray(0));
			holder.quote_listitem_time.setText("已截止");
			// Closed rows take the colour of the order-time text instead of the red used for
			// running countdowns.
			holder.quote_listitem_time.setTextColor(holder.txt_sure_order_time.getTextColors());
		}else{
			holder.quote_listitem_time.setTimes(TimeTextView.getDateArray(dTime));
			holder.quote_listitem_time.setTextColor(Color.parseColor("#FD4747"));
			// isRun stops a recycled view whose countdown is already running from starting a
			// second one. Such a view only gets the new times from setTimes, and its current time
			// is not reset to this bean's server date.
			if(!holder.quote_listitem_time.isRun()){
				holder.quote_listitem_time.setRun(true);
				holder.quote_listitem_time.setCurrentTime(bean.getServerDate().getTime());
				holder.quote_listitem_time.run();
			}
			// The listener is replaced on every bind that has time left, so timerEnd writes into
			// this holder's countdown view for whichever inquiry it now shows.
			holder.quote_listitem_time.setClockListener(new TimeTextView.ClockListener() {
				@Override
				public void timerEnd() {
					holder.quote_listitem_time.setText("已截止");
				}
			});
		}
		// The countdown's current time is read when the card is clicked.
		gotoDetail(holder.card_item,i,holder.quote_listitem_time);
		
		
	}

	@Override
	public int getItemCount() {
		return beanList.size();
	}
	
	/**
	 * Sends what=80 with arg1 set to the row position and obj set to the countdown's time. The
	 * handler owner reads these fields.
	 */
	private void gotoDetail(final View view,final int position,final TimeTextView timeView){
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				// The position was captured when the row was bound and is not read again at click
				// time.
				msg.what = 80;
				msg.obj = timeView.getCurrentTime();
				msg.arg1 = position;
				mHandler.sendMessage(msg);
				
			}
		});
	}

	
	class QuoteListViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.txt_sure_order_serial) TextView txt_sure_order_serial;
		@Bind(R.id.txt_sure_order_time) TextView txt_sure_order_time;
		@Bind(R.id.card_item) CardView card_item;
		@Bind(R.id.quote_listitem_time) TimeTextView quote_listitem_time;
		@Bind(R.id.txt_product_content) TextView txt_product_content;
		
    	public QuoteListViewHolder(View itemView)
    	{
    		super(itemView);
    		ButterKnife.bind(this, itemView);
    	}
	}

}
