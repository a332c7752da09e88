/*
 * Adapts a list of inquiry quote items to RecyclerView rows. Each row is inflated from
 * quote_detail_listitem, its views are bound by ButterKnife in the holder, and it is filled by
 * handing the item and its position to its QuoteDetailView.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteExtBean;
import com.velvotia.maibei.widget.QuoteDetailView;

import java.util.List;

public class QuoteDetailListAdapter extends RecyclerView.Adapter<QuoteDetailListAdapter.DetailListItemViewHolder> {

    private Context mContext;
    private List<CmallInquiryQuoteExtBean> list;
    public QuoteDetailListAdapter(Context context, Handler handler, List<CmallInquiryQuoteExtBean> inquiryQuotes) {
        this.mContext = context;
        // The list is kept by reference, so the caller's later changes show after a notify call;
        // its size is the item count.
        this.list = inquiryQuotes;
    }

    @Override
    public DetailListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching lets the row take the RecyclerView's layout
        // params.
        View v = LayoutInflater.from(mContext).inflate(R.layout.quote_detail_listitem, parent, false);
        return new DetailListItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DetailListItemViewHolder holder, int position) {
        // The row's content is drawn entirely by QuoteDetailView from the item and its position.
        holder.quote_detail_listitem_quoteview.initData(list.get(position),position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class DetailListItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.quote_detail_listitem_quoteview)
        QuoteDetailView quote_detail_listitem_quoteview;
        @Bind(R.id.quote_detail_listitem_checkbox)
        CheckBox quote_detail_listitem_checkbox;

        public DetailListItemViewHolder(View itemView) {
            super(itemView);
            // Fills the two @Bind fields through the generated view binder for this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
