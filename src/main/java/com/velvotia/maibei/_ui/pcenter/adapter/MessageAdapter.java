package com.velvotia.maibei._ui.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velvotia.maibei.R;

import java.lang.ref.WeakReference;

/**
 * Adapter for the message list. The row count is fixed, and binding sets nothing, so rows show the
 * layout as inflated.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageListViewHolder> {

    private WeakReference<Context> mContext;

    private LayoutInflater mLayoutInflater;

    /**
     * The inflater is taken from the context at construction, so the referenced context must still
     * be alive here.
     */
    public MessageAdapter(WeakReference<Context> context){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext.get());
    }

    @Override
    public MessageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.message_push_item_view,parent,false);


        return new MessageListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageListViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Fixed count: three rows are shown whatever data exists.
        return 3;
    }

    class MessageListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.txt_message_type)
        TextView txt_message_type;

        @Bind(R.id.txt_message_content)
        TextView txt_message_content;

        public MessageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(itemView);
        }
    }

}
