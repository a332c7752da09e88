/*
 * Shows seller messages in a RecyclerView, with one card per SellerMessageBean showing its title
 * and time. The caller chooses the item layout id. Tapping a card posts a message with what 1 and
 * the card's position to the caller's handler.
 */
package com.velvotia.maibei._ui.seller.adapter;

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

import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.SellerMessageBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class SellerMessageListAdapter extends RecyclerView.Adapter<SellerMessageListAdapter.SellerMessageListViewHolder> {
	private WeakReference<Context> mContext;
	private LayoutInflater mInflater;
	private List<SellerMessageBean> beanList;
	/**
	 * Any layout passed here must contain the card_item, title and time ids, or binding the holder
	 * throws.
	 */
	private final int mItemLayoutId;
    private Handler mHandler;

	public SellerMessageListAdapter(WeakReference<Context> context, List<SellerMessageBean> list, Handler handler, int itemLayoutId) {
		mContext = context;
		// The context is read once for the inflater, so it must not yet be collected when the
		// adapter is created.
		mInflater = LayoutInflater.from(mContext.get());
		beanList = list;
		mItemLayoutId = itemLayoutId;
        mHandler = handler;
	}

	@Override
	public SellerMessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = mInflater.inflate(mItemLayoutId, parent, false);
		return new SellerMessageListViewHolder(view);
	}

	@Override
	public void onBindViewHolder(SellerMessageListViewHolder holder, int position) {
		SellerMessageBean bean = beanList.get(position);
        // The listener is set again on each bind, because a reused holder would otherwise keep the
        // listener for its previous position.
        gotoDetail(holder.card_item, position);
		holder.message_listitem_title.setText(bean.getTitle());
		holder.message_listitem_time.setText(bean.getTime());
	}

	@Override
	public int getItemCount() {
		return beanList.size();
	}

	class SellerMessageListViewHolder extends RecyclerView.ViewHolder {
		@Bind(R.id.card_item)
		CardView card_item;
		@Bind(R.id.message_listitem_title)
		TextView message_listitem_title;
		@Bind(R.id.message_listitem_time)
		TextView message_listitem_time;

		public SellerMessageListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

    private void gotoDetail(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                msg.what = 1;
                // The handler receives the adapter position, for example 2 for the third card, and
                // maps it back into its own list.
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }
}
