/*
 * Lists one line of text per QuoteListItemPriceBean in a RecyclerView, pairing each quoting
 * company with its price. Rows are inflated from the price row layout through an inflater made
 * once from the weakly held context. Each holder's one text view is bound by ButterKnife in its
 * constructor.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.QuoteListItemPriceBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuotingDetailPriceListAdapter extends RecyclerView.Adapter<QuotingDetailPriceListAdapter.QuoteBeanViewHolder>{

	 private WeakReference<Context> mContext;
	 private LayoutInflater mInflater;
	 private List<QuoteListItemPriceBean> quoteListItemPriceBeanList;
	
	
	public QuotingDetailPriceListAdapter(WeakReference<Context> context,List<QuoteListItemPriceBean> quoteListItemPriceBeanList){
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext.get());
		this.quoteListItemPriceBeanList = quoteListItemPriceBeanList;
	}
	 
	@Override
	public QuoteBeanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View itemView = mInflater.inflate(R.layout.quoting_detail_price_listitem, viewGroup, false);
		return new QuoteBeanViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(QuoteBeanViewHolder holder, int i) {
		QuoteListItemPriceBean bean = quoteListItemPriceBeanList.get(i);
		// Each row reads company, then a full-width colon, then the price in its string form.
		holder.detail_price_content.setText(bean.getCompany()+"："+bean.getPrice());
		
	}

	@Override
	public int getItemCount() {
		// The row count follows the list given at construction, which is kept by reference rather
		// than copied.
		return quoteListItemPriceBeanList.size();
	}

	
	class QuoteBeanViewHolder extends RecyclerView.ViewHolder{
		@Bind(R.id.detail_price_content) TextView detail_price_content;
	
    	public QuoteBeanViewHolder(View itemView)
    	{
    		super(itemView);
    		ButterKnife.bind(this, itemView);

    	}
 }
}
