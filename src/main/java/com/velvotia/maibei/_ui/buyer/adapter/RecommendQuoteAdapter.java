/*
 * Lists recommended supplier quotes, one numbered card per CmallInquiryQuote. Each card shows the
 * supplier name passed through StringUtil, the location, how many products were quoted out of the
 * total, and a total price. A card click is handed to the Handler as message what=81 with the row
 * position, so the owner of that Handler acts on the selection.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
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

import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuote;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RecommendQuoteAdapter extends RecyclerView.Adapter<RecommendQuoteAdapter.RecommendListViewHolder> {

	private Handler mHandler;
	private LayoutInflater mInflater;
	
	private List<CmallInquiryQuote> list;
	
	/**
	 * The context is used only to build the inflater and is not stored.
	 */
	public RecommendQuoteAdapter(Context context,Handler handler,List<CmallInquiryQuote> list){
		this.mHandler = handler;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}
	
	@Override
	public RecommendListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View item = mInflater.inflate(R.layout.recommend_quote_listitem, viewGroup, false);
		//根据layout生成View,并且新建一个RecommendListViewHolder;
		return new RecommendListViewHolder(item);
	}

	@Override
	public void onBindViewHolder(RecommendListViewHolder holder, final int position) {
		holder.txt_recommend_number.setText(""+(position+1));
		DecimalFormat df = new DecimalFormat("0.00");  
		CmallInquiryQuote quote = list.get(position);
		holder.txt_recommend_supplier.setText(StringUtil.hideCompanyName(quote.getMemberName()));
		// Province and city are joined with no separator between them.
		holder.txt_location.setText(quote.getSellerProvince()+quote.getSellerCity());
		// Arrival time is not read from the quote; every row shows the same run of dashes.
		holder.txt_arrival_time.setText("------");
		// Both counts are dereferenced, so each must be non-null; 3 quoted out of 5 shows as 3/5.
		holder.txt_quote_ratio.setText(quote.getProductQuoteNum().toString()+"/"+quote.getProductNum().toString());
		// The seller total is multiplied by a BigDecimal built from the double 1.03 and formatted
		// to two decimals, so a total of 100 gives 103.00 before the currency suffix.
		holder.txt_quote_total.setText(df.format(quote.getSalerTotal().multiply(new BigDecimal(1.03)))+"元");
		holder.ll_recommend_item.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 81;
				// obj carries the position as a boxed Integer captured at bind time, while the
				// quoting list's message puts its position in arg1.
				msg.obj = position;
				mHandler.sendMessage(msg);
			}
			
		});
		
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	//得到itemView中每一个控件的实例
	class RecommendListViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.txt_recommend_supplier) TextView txt_recommend_supplier;
		@Bind(R.id.txt_quote_ratio) TextView txt_quote_ratio;
		@Bind(R.id.txt_quote_total) TextView txt_quote_total;
		@Bind(R.id.txt_arrival_time) TextView txt_arrival_time;
		@Bind(R.id.txt_location) TextView txt_location;
		@Bind(R.id.txt_recommend_number) TextView txt_recommend_number;
		@Bind(R.id.ll_recommend_item) CardView ll_recommend_item;

		public RecommendListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

}
