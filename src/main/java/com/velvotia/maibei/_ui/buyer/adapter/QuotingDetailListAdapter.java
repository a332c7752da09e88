/*
 * Shows the items of an inquiry as a numbered RecyclerView list, one row per CmallInquiryItem. The
 * constructor builds an inflater from the weakly held context. onCreateViewHolder inflates the row
 * layout into a holder whose views ButterKnife binds. onBindViewHolder then writes the item's
 * model, spec, voltage, quantity, unit, delivery days and requirement into that holder. The list
 * is kept by reference, so items the caller changes later appear once the adapter is notified.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryItem;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuotingDetailListAdapter extends RecyclerView.Adapter<QuotingDetailListAdapter.QuoteBeanViewHolder> {

	
	 private WeakReference<Context> mContext;
	 private LayoutInflater mInflater;
	 private List<CmallInquiryItem> quoteBeanList;
	 
	 
	public QuotingDetailListAdapter(WeakReference<Context> context,List<CmallInquiryItem> quoteBeanList){
		this.mContext = context;
		// The inflater is made once, from whatever context the WeakReference holds at construction
		// time, and is reused for every row.
		mInflater = LayoutInflater.from(mContext.get());
		this.quoteBeanList = quoteBeanList;
	}
	 
	@Override
	public QuoteBeanViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		 View itemView = mInflater.inflate(R.layout.quoting_detail_listitem, viewGroup, false);
		return new QuoteBeanViewHolder(itemView);
	}

	@Override
	public void onBindViewHolder(QuoteBeanViewHolder holder, int i) {
		LinearLayoutManager layoutmanager = new LinearLayoutManager(mContext.get());
		layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
		layoutmanager.scrollToPosition(0);
		
		CmallInquiryItem bean = quoteBeanList.get(i);
		// Rows are numbered from one: i + 1 is added as ints before the string concatenation, so
		// position 4 shows "5".
		holder.detail_item_index.setText(i+1+"");
		// A null model or spec is replaced by an empty value, so the label prefix is still shown
		// for items that lack them.
		holder.detail_item_model.setText(StringUtil.tcBlack("型号：", bean.getInquiryModel()==null?"":bean.getInquiryModel()));
		holder.detail_item_spec.setText(StringUtil.tcBlack("规格：",  bean.getInquirySpec()==null?"":bean.getInquirySpec()));
		// Both branches set visibility because a recycled holder keeps whatever state was set for
		// the item it showed before; the same holds for the requirement block below.
		if(bean.getInquiryVoltage()==null){
			holder.detail_item_voltage.setVisibility(View.GONE);
		}else{
			holder.detail_item_voltage.setVisibility(View.VISIBLE);
			holder.detail_item_voltage.setText(StringUtil.tcBlack("电压：", bean.getInquiryVoltage()));
		}
		// num is dereferenced with toString(), so each item needs a non-null quantity. The
		// delivery value has the days suffix appended, so a delivery of 7 reads as 7 followed by
		// that suffix.
		holder.detail_item_num.setText(StringUtil.tcBlack("数量：", bean.getNum().toString()));
		holder.detail_item_unit.setText(StringUtil.tcBlack("单位：", bean.getUnit()));
		holder.detail_item_deliver.setText(StringUtil.tcBlack("发货天数：", bean.getDeliver()+"天"));
		if(bean.getRequire()==null){
			holder.detail_item_require_layout.setVisibility(View.GONE);
		}else{
			holder.detail_item_require_layout.setVisibility(View.VISIBLE);
			holder.detail_item_require.setText(bean.getRequire());
		}
		
	}

	@Override
	public int getItemCount() {
		return quoteBeanList.size();
	}
	
	 class QuoteBeanViewHolder extends RecyclerView.ViewHolder{
	        @Bind(R.id.detail_item_index) TextView detail_item_index;
	        @Bind(R.id.detail_item_model) TextView detail_item_model;
	        @Bind(R.id.detail_item_spec) TextView detail_item_spec;
	        @Bind(R.id.detail_item_voltage) TextView detail_item_voltage;
	        @Bind(R.id.detail_item_require) TextView detail_item_require;
	        @Bind(R.id.detail_item_require_layout) LinearLayout detail_item_require_layout;
	        @Bind(R.id.detail_item_num) TextView detail_item_num;
	        @Bind(R.id.detail_item_unit) TextView detail_item_unit;
	        @Bind(R.id.detail_item_deliver) TextView detail_item_deliver;
	    	
	    	public QuoteBeanViewHolder(View itemView)
	    	{
	    		super(itemView);
	    		ButterKnife.bind(this, itemView);

	    	}
	    
	    }

}
