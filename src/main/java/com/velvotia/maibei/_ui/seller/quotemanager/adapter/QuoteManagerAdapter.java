/*
 * Draws the rows of the seller quote list for SectionFragment in one of three modes chosen by
 * flag. For flags 0 and 1, a row shows a countdown to the quote's expiry and a quoted-count line.
 * The countdown is measured from the bean's server time when present and from the device clock
 * otherwise. For flag 2, a row shows the quote's outcome and hides the count line. The list and
 * the Handler belong to the fragment, so the fragment edits rows in place, and a card tap comes
 * back to it as message 80 with the row position.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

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

import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;
import com.velvotia.maibei.widget.TimeTextView;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class QuoteManagerAdapter extends RecyclerView.Adapter<QuoteManagerAdapter.ViewHolder> {

    /**
     * Held weakly and read only in the constructor, to get the inflater.
     */
    private WeakReference<Context> mContext;
    private LayoutInflater mInflater;
    private Handler mHandler;

    /**
     * The same instance as the fragment's currentList; it is not copied here.
     */
    private List<CmallQuoteExtBean> beanList;
    /**
     * 0, 1 or 2 picks the row mode in onBindViewHolder; any other value skips all three branches
     * and sets only the shared fields.
     */
    private int flag;


    public QuoteManagerAdapter(WeakReference<Context> context, List<CmallQuoteExtBean> list, Handler mHandler, int flag) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext.get());
        beanList = list;
        this.mHandler = mHandler;
        this.flag = flag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.seller_quote_listitem, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CmallQuoteExtBean bean = beanList.get(position);

        if (flag == 0) {//新询价
            holder.quote_item_time_label.setText("报价截止时间：");

            // Server time, when the bean carries it, is the base for the remaining time instead of
            // the device clock.
            Date nowDate;
            if (bean.getServiceDate() == null) {
                nowDate = new Date();
            } else {
                nowDate = bean.getServiceDate();
            }

            // Remaining time from getDeadLineTime; 0 or below is shown as closed.
            long dTime = TimeTextView.getDeadLineTime(nowDate.getTime(), bean.getExpireDate().getTime());
            if (dTime <= 0) {
                // A reused row may still be counting down, in red, for the row it showed before.
                holder.quote_item_time.setRun(false);
                holder.quote_item_time.setText("已截止");
                // Takes the label's colours so a closed row matches its label instead of the
                // countdown colour.
                holder.quote_item_time.setTextColor(holder.quote_item_time_label.getTextColors());
            } else {
                holder.quote_item_time.setTimes(TimeTextView.getDateArray(dTime));
                holder.quote_item_time.setTextColor(Color.parseColor("#FD4747"));

                // isRun guards the start, so run is called only on a view that is not already
                // running.
                if (!holder.quote_item_time.isRun()) {
                    holder.quote_item_time.setRun(true);
                    holder.quote_item_time.run();
                }
                holder.quote_item_time.setClockListener(new TimeTextView.ClockListener() {
                    @Override
                    public void timerEnd() {
                    }
                });
            }
            // Rows of flag 0 always show a quoted count of 0 out of the inquiry's item count.
            holder.quote_item_more.setText("已报价数量：0/" + bean.getInquiryItemNum());
        } else if (flag == 1) {//已报价
            holder.quote_item_time_label.setText("报价截止时间：");

            Date nowDate;
            if (bean.getServiceDate() == null) {
                nowDate = new Date();
            } else {
                nowDate = bean.getServiceDate();
            }

            // The same countdown as flag 0; only the count line below differs.
            long dTime = TimeTextView.getDeadLineTime(nowDate.getTime(), bean.getExpireDate().getTime());
            if (dTime <= 0) {
                // A reused row may still be counting down, in red, for the row it showed before.
                holder.quote_item_time.setRun(false);
                holder.quote_item_time.setText("已截止");
                holder.quote_item_time.setTextColor(holder.quote_item_time_label.getTextColors());
            } else {
                holder.quote_item_time.setTimes(TimeTextView.getDateArray(dTime));
                holder.quote_item_time.setTextColor(Color.parseColor("#FD4747"));

                if (!holder.quote_item_time.isRun()) {
                    holder.quote_item_time.setRun(true);
                    holder.quote_item_time.run();
                }
                holder.quote_item_time.setClockListener(new TimeTextView.ClockListener() {
                    @Override
                    public void timerEnd() {
                    }
                });
            }
            // Shows the seller's quoted items over the inquiry's item count, for example 2/5.
            holder.quote_item_more.setText("已报价数量："+bean.getSellerQuoteNum()+"/" + bean.getInquiryItemNum());
        } else if (flag == 2) {//历史中标
            // Status "4" is the only one shown as won, with text built by StringUtil.tcRed; every
            // other status takes the plain not-won text.
            if (bean.getQuoteStatus().equals("4")){
                holder.quote_item_time_label.setText(StringUtil.tcRed("报价单状态：", "中标成功"));
            }else{
                holder.quote_item_time_label.setText("报价单状态：未中标");
            }
            // Hidden in this mode; flag is fixed for the adapter, so no row of this list shows the
            // count line again.
            holder.quote_item_more.setVisibility(View.GONE);
        }

        holder.quote_item_serial.setText(bean.getInquirySerial());
        holder.quote_item_content.setText(bean.getDescription());
        holder.quote_item_location.setText(bean.getReceiveAddress());
        // Delivery date is fixed text, not read from the bean.
        holder.quote_item_deliver.setText("交货日期：---");

        // The click listener is replaced on every bind, so a recycled card reports its current
        // position.
        gotoDetail(holder.card_item, position);
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * position is sent boxed in msg.obj; SectionFragment reads it back with toString and parseInt.
     */
    private void gotoDetail(View view, final int position){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 80;
                msg.obj = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.card_item)
        CardView card_item;
        @Bind(R.id.quote_item_time_label)
        TextView quote_item_time_label;
        @Bind(R.id.quote_item_serial)
        TextView quote_item_serial;
        @Bind(R.id.quote_item_time)
        TimeTextView quote_item_time;
        @Bind(R.id.quote_item_content)
        TextView quote_item_content;
        @Bind(R.id.quote_item_location)
        TextView quote_item_location;
        @Bind(R.id.quote_item_deliver)
        TextView quote_item_deliver;
        @Bind(R.id.quote_item_more)
        TextView quote_item_more;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
