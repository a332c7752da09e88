/*
 * Fills each row of a seller's quote-detail list from a CmallInquiryQuoteExtBean, which carries
 * either an inquiry item the seller cannot quote on or a quote item holding the seller's price.
 * Row events go to the supplied Handler as Messages with the row position in arg1: 130 with a
 * QuotePriceBean on each price edit, 131 with the checkbox state, and 132 when the unable card of
 * an inquiry-only row is tapped. quoteType and timeLine are fixed at construction and add a
 * bid-result label or lock every row. Since rows are recycled, each bind first detaches listeners
 * and resets states, then fills in, then attaches fresh listeners.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryItem;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteItem;
import com.velvotia.maibei.jsonbean.seller.business.QuotePriceBean;

import java.math.BigDecimal;
import java.util.List;

public class SellerQuoteDetailAdapter extends RecyclerView.Adapter<SellerQuoteDetailAdapter.RecommendListViewHolder> {

    /**
     * The list is stored as given, not copied, so later binds and getItemCount see whatever the
     * caller has put in it.
     */
    public SellerQuoteDetailAdapter(Context context, Handler mHandler, List<CmallInquiryQuoteExtBean> list, int quoteType, int timeLine) {
        this.mHandler = mHandler;
        this.mInflater = LayoutInflater.from(context);
        this.list = list;
        this.quoteType = quoteType;
        this.timeLine = timeLine;
    }

    /**
     * Receives every message the rows send, so it must be non-null before any row is edited or
     * tapped.
     */
    private Handler mHandler;
    private LayoutInflater mInflater;
    private List<CmallInquiryQuoteExtBean> list;
    /**
     * Only the value 2 changes binding, by replacing the quoted label with a bid-result label.
     */
    private int quoteType;
    /**
     * Any value of 2 or more hides the checkbox and disables the price box of every row.
     */
    private int timeLine;

    @Override
    public RecommendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.seller_quote_detail_item, null, false);
        return new RecommendListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendListViewHolder holder, final int position) {

        CmallInquiryQuoteExtBean bean = list.get(position);
        holder.sqd_item_index.setText(StringUtil.numIndex(position));
        // 复用的行先去掉上一行的监听、恢复默认状态，免得下面的 setText/setChecked 改到上一行的报价
        holder.sqd_item_price.removeTextChangedListener(holder.priceWatcher);
        holder.sqd_item_checkbox.setOnCheckedChangeListener(null);
        holder.sqd_item_checkbox.setChecked(false);
        holder.sqd_item_price.setEnabled(true);
        holder.sqd_item_checkbox.setEnabled(true);
        holder.sqd_item_voltage.setVisibility(View.VISIBLE);
        holder.card_item_unable.setVisibility(View.GONE);

        // An inquiry item without a quote item gets a read-only row with an explanatory notice;
        // rows carrying both or neither item run neither branch and keep only the index and the
        // reset state.
        if (bean.getCmallInquiryItem() != null && bean.getCmallInquiryQuoteItem() == null) {
            CmallInquiryItem item = bean.getCmallInquiryItem();
            holder.sqd_item_model.setText(StringUtil.tcBlack("型号：", item.getInquiryModel()));
            holder.sqd_item_spec.setText(StringUtil.tcBlack("规格：", item.getInquirySpec()));
            // Unlike the quote branch, which hides the voltage line, a missing voltage here shows
            // a placeholder word.
            holder.sqd_item_voltage.setText(StringUtil.tcBlack("电压：", (item.getInquiryVoltage() == null ? "无" : item.getInquiryVoltage())));
            holder.sqd_item_num.setText(StringUtil.tcBlack("采购数量：", item.getNum() + item.getUnit()));
            holder.sqd_item_deliver.setText(StringUtil.tcBlack("交货日期：", item.getDeliver().toString() + "天"));
            holder.sqd_item_price.setEnabled(false);
            holder.sqd_item_checkbox.setEnabled(false);
            holder.sqd_item_glass.setText("由于您的验厂资料中未有可生产" + item.getInquiryModel() + "的产能，您将无法参与本次报价。若您希望下次可进行报价，请您点击这里申请增加产能范围。申请进度可在“个人中心”->“增加生产范围”中查看。");
            holder.card_item_unable.setVisibility(View.VISIBLE);
            // Tapping the notice card sends message 132 with arg2 set to 1.
            applyQuote(holder.card_item_unable, position, 1);
        }

        if (bean.getCmallInquiryItem() == null && bean.getCmallInquiryQuoteItem() != null) {
            CmallInquiryQuoteItem item = bean.getCmallInquiryQuoteItem();
            holder.sqd_item_model.setText(StringUtil.tcBlack("型号：", item.getInqueryModel()));
            holder.sqd_item_spec.setText(StringUtil.tcBlack("规格：", item.getInquerySpec()));
            // Hiding is safe on recycled rows because the reset at the top makes the voltage line
            // visible again.
            if (item.getInqueryVoltage() == null) {
                holder.sqd_item_voltage.setVisibility(View.GONE);
            } else {
                holder.sqd_item_voltage.setText(StringUtil.tcBlack("电压：", item.getInqueryVoltage()));
            }

            if (item.getNum() == null) {
                holder.sqd_item_num.setText(StringUtil.tcBlack("采购数量：", "空"));
            } else {
                holder.sqd_item_num.setText(StringUtil.tcBlack("采购数量：", item.getNum() + item.getUnit()));
            }

            if (item.getDeliver() == null) {
                holder.sqd_item_deliver.setText(StringUtil.tcBlack("交货日期：", "空"));
            } else {
                holder.sqd_item_deliver.setText(StringUtil.tcBlack("交货日期：", item.getDeliver().toString() + "天"));
            }

            // Views are recycled, so every visibility or text set in one branch must be reset in
            // the other; the reset at the top of the bind clears the checkbox for unpriced rows.
            if (item.getSalerPrice() == null) {
                holder.sqd_item_price.setText("");
                holder.sqd_item_label.setVisibility(View.GONE);
            } else {
                holder.sqd_item_price.setText(item.getSalerPrice().toString());
                holder.sqd_item_label.setText("已报价");
                holder.sqd_item_label.setVisibility(View.VISIBLE);
                holder.sqd_item_checkbox.setChecked(true);
            }


            // Flag values "0" and "1" each lock the price box and checkbox and show their own
            // notice on the unable card; any other value leaves the row editable.
            if (item.getAvailableflag().equals("0")) {
                holder.sqd_item_price.setEnabled(false);
                holder.sqd_item_checkbox.setEnabled(false);
                holder.sqd_item_glass.setText("您申请的" + item.getInqueryModel() + "的扩大生产范围请求未审核通过，详情请咨询客服电话：400-000-0000。");
                holder.card_item_unable.setVisibility(View.VISIBLE);
            } else if (item.getAvailableflag().equals("1")) {
                holder.sqd_item_price.setEnabled(false);
                holder.sqd_item_checkbox.setEnabled(false);
                holder.sqd_item_glass.setText("您申请的" + item.getInqueryModel() + "的扩大生产范围请求正在审核中，请您耐心等候。");
                holder.card_item_unable.setVisibility(View.VISIBLE);
            }

            // With quoteType 2 this overrides the quoted label set above: only a flagState of "4"
            // shows the red result text, otherwise the label is hidden even for priced rows.
            if (quoteType == 2) {
                if (bean.getFlagState().equals("4")) {
                    holder.sqd_item_label.setText(StringUtil.tcRed("", "中标成功"));
                    holder.sqd_item_label.setVisibility(View.VISIBLE);
                } else {
                    holder.sqd_item_label.setVisibility(View.GONE);
                }
            }

            // A missing quantity locks the row, because the price watcher multiplies the typed
            // price by this quantity.
            if (item.getNum() == null) {
                holder.sqd_item_price.setEnabled(false);
                holder.sqd_item_checkbox.setEnabled(false);
            }

            if (item.getSalerTotal() == null) {
                holder.sqd_item_subtotal.setText("");
            } else {
                holder.sqd_item_subtotal.setText(item.getSalerTotal().toString());
            }

            // Listeners are set on every bind; the previous row's watcher was removed above.
            holder.priceWatcher = priceChanged(holder.sqd_item_price, holder.sqd_item_subtotal, holder.sqd_item_checkbox, item, position);
            // Attached only after all setText and setChecked calls above, so binding a row never
            // sends 130 or 131 itself.
            checkChangedEvent(holder.sqd_item_checkbox, position);

        }

        // Checked after both branches, so it locks rows of either kind.
        if (timeLine >= 2) {
            holder.sqd_item_checkbox.setVisibility(View.GONE);
            holder.sqd_item_price.setEnabled(false);
        }
    }

    /**
     * Replaces any earlier click listener on the view; the row position and type are captured at
     * bind time and sent as arg1 and arg2 of message 132.
     */
    private void applyQuote(View view, final int position, final int type) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 132;
                msg.arg1 = position;
                msg.arg2 = type;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Recomputes the subtotal as price times quantity on each edit and reports it as message 130,
     * e.g. price 2.5 with quantity 4 shows 10.0. A lone "." (the start of a price such as ".5")
     * counts as no price yet.
     */
    private TextWatcher priceChanged(EditText price, final TextView subPrice, final CheckBox checkBox, final CmallInquiryQuoteItem item, final int position) {
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                QuotePriceBean quotePriceBean = new QuotePriceBean();
                // An empty box or a lone "." sends zero price and subtotal with no quote item id
                // and unchecks the row.
                if (s.toString().equals(".") || s.length() <= 0) {
                    subPrice.setText("");
                    checkBox.setChecked(false);
                    quotePriceBean.setPrice(BigDecimal.ZERO);
                    quotePriceBean.setSubTotal(BigDecimal.ZERO);
                    quotePriceBean.setChecked(false);
                } else {
                    // The subtotal's scale is the sum of both scales, e.g. "2.50" times a quantity
                    // of 4 gives 10.00.
                    BigDecimal p = new BigDecimal(s.toString());
                    BigDecimal subTotal = p.multiply(item.getNum());
                    subPrice.setText(subTotal.toString());
                    // If this changes the checkbox state, its listener sends message 131 before
                    // this watcher sends 130.
                    checkBox.setChecked(true);
                    quotePriceBean.setPrice(p);
                    quotePriceBean.setSubTotal(subTotal);
                    quotePriceBean.setChecked(true);
                    quotePriceBean.setQuoteItemId(item.getQuoteItemId().toString());
                }
                Message msg = new Message();
                msg.what = 130;
                msg.obj = quotePriceBean;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        };
        // Returned so the holder can remove exactly this watcher when the row is rebound.
        price.addTextChangedListener(watcher);
        return watcher;
    }

    /**
     * The state is boxed into msg.obj as a Boolean, with the row position in arg1.
     */
    private void checkChangedEvent(CheckBox checkBox, final int position) {

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Message msg = new Message();
                msg.what = 131;
                msg.obj = isChecked;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its view fields are filled by ButterKnife from the row layout when the holder is created.
     */
    class RecommendListViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sqd_item_index)
        TextView sqd_item_index;
        @Bind(R.id.sqd_item_model)
        TextView sqd_item_model;
        @Bind(R.id.sqd_item_spec)
        TextView sqd_item_spec;
        @Bind(R.id.sqd_item_voltage)
        TextView sqd_item_voltage;
        @Bind(R.id.sqd_item_deliver)
        TextView sqd_item_deliver;
        @Bind(R.id.sqd_item_num)
        TextView sqd_item_num;
        @Bind(R.id.sqd_item_subtotal)
        TextView sqd_item_subtotal;
        @Bind(R.id.sqd_item_price)
        EditText sqd_item_price;
        @Bind(R.id.sqd_item_glass)
        TextView sqd_item_glass;
        @Bind(R.id.sqd_item_label)
        TextView sqd_item_label;
        @Bind(R.id.sqd_item_checkbox)
        CheckBox sqd_item_checkbox;

        @Bind(R.id.card_item_unable)
        CardView card_item_unable;

        /**
         * Set only when a quote-item row is bound, and removed at the start of the next bind so an
         * old watcher never writes a new row's price.
         */
        TextWatcher priceWatcher;

        public RecommendListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
