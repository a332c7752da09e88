/*
 * Shows QuotedListMylistBean entries as cards, with a status label and a count of quoted
 * suppliers, and reports card taps to a Handler. onBindViewHolder writes one bean into the reused
 * holder and reattaches the click listener. That listener sends message what 80 with the row
 * position as obj. The Handler's owner resolves that position against the same list, which this
 * adapter keeps by reference.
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

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.QuotedListMylistBean;

import java.lang.ref.WeakReference;
import java.util.List;

public class QuotedListAdapter extends RecyclerView.Adapter<QuotedListAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    private Handler mHandler;
    private WeakReference<Context> mContext;
    private List<QuotedListMylistBean> beanList;
    /**
     * Indexed directly by the bean's status. 0 maps to an empty label and 1 to 6 map to the six
     * status labels; any other value throws ArrayIndexOutOfBoundsException during binding.
     */
    private String[] statusArr={"","待审核","询价中","待接受","完成询价","已关闭","部分完成"};
    public QuotedListAdapter(WeakReference<Context> context, List<QuotedListMylistBean> list, Handler handler ) {
        mContext=context;
        mInflater = LayoutInflater.from(mContext.get());
        beanList=list;
        mHandler=handler;
    }

    @Override
    public QuotedListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.fragment_bargain_quoted_listitem, viewGroup, false);
        return new QuotedListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final QuotedListAdapter.ViewHolder viewHolder, final int i) {
        final QuotedListMylistBean bean=beanList.get(i);
        viewHolder.txt_sure_order_serial.setText("询价单号："+bean.getInquirySerial());
        viewHolder.txt_sure_order_time.setText(DateUtil.formatDatetime(bean.getCreateDate()));
        viewHolder.txt_product_content.setText(bean.getItemContents());
        // The status label, not a time, goes into txt_quoted_time. For example, a status of 3
        // shows statusArr[3].
        viewHolder.txt_quoted_time.setText(statusArr[bean.getStatus()]);
        // The supplier count is wrapped in fixed text on both sides, so its value appears as it
        // prints through string concatenation.
        viewHolder.txt_supplier_num.setText("共有"+bean.getQuotedSellerNum()+"个供应商已报价");
        gotoDetail(viewHolder.card_item,i); 
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * Sets a fresh listener on each bind, so a reused card reports the position it was last bound
     * to. The position is boxed to an Integer in obj.
     */
    private void gotoDetail(View view, final int i){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 80: open detail for this position
                Message message=new Message();
                message.what= 80;
                message.obj=i;
                mHandler.sendMessage(message);
            }
        });
    }



    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.txt_sure_order_time)
        TextView txt_sure_order_time;
        @Bind(R.id.txt_sure_order_serial)
        TextView txt_sure_order_serial;
        @Bind(R.id.txt_product_content)
        TextView txt_product_content;
        @Bind(R.id.txt_supplier_num)
        TextView txt_supplier_num;
        @Bind(R.id.txt_quoted_time)
        TextView txt_quoted_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
