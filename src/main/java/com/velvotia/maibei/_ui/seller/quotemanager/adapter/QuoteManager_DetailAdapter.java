/*
 * Shows each entry of a seller's inquiry-quote bean as one row of a RecyclerView, and lets the
 * seller type unit prices and tick rows for quoting. onBindViewHolder picks a row look from which
 * of the entry's inquiry item and quote item is present, then from pageFlag and from isExpire.
 * Price edits go through a TextWatcher into the subtotal, and accepted checkbox changes go through
 * changeColor into priceBeanMap. Results leave the adapter only as Handler messages to the owner:
 * what 2 for price or selection changes, 5 for a tap on an unquoted row, and 6 when such a row is
 * bound. countCheck, priceBeanMap, subresult and quoteDetailState are shared by all rows and
 * change as rows are bound and edited.
 */
package com.velvotia.maibei._ui.seller.quotemanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.raldevex.mmb_baselib.utils.TT;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryItem;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteItem;
import com.velvotia.maibei.jsonbean.seller.business.CmallQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.nativebean.ApplyPrtQuoteBean;
import com.velvotia.maibei.jsonbean.seller.nativebean.QuoteBatchPriceBean;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuoteManager_DetailAdapter extends RecyclerView.Adapter<QuoteManager_DetailAdapter.DetailListItemViewHolder> {
    /**
     * Held weakly; get() supplies the context used to inflate rows and to show the price prompt.
     */
    private WeakReference<Context> mContext;
    /**
     * Holds the last recorded price, subtotal and checked state per adapter position. changeColor
     * replaces a position's entry and posts this same map instance, not a copy, in a what-2
     * message, so the receiver holds a map that keeps changing.
     */
    private Map<Integer, QuoteBatchPriceBean> priceBeanMap;
    private CmallQuoteExtBean mCmallBean;
    private Handler mHandler;
    /**
     * Starts at the row count. judgeAllCheckState lowers it by one per loop step, but only when it
     * is given an inquiry item.
     */
    private int isEnableCheck;//可申报个数
    /**
     * Moves up or down by one on each accepted toggle in dealCheckEvent, and is raised again by
     * judgeAllCheckState for checked rows during binds; nothing in this class resets it.
     */
    private int countCheck = 0;//选中复选框的个数
    private boolean isExpire = false;//是否过期
    /**
     * 0, then 1 or 2, then 3 select the branches in onBindViewHolder. Any other value leaves quote
     * rows with only the common fill.
     */
    private int pageFlag;
    private ICheck mCheckListener;
    private List<CmallInquiryQuoteItem> cmallItems = new ArrayList<CmallInquiryQuoteItem>();
    /**
     * One entry per row, taken from the bean once in the constructor; adapter positions index it
     * directly.
     */
    private List<CmallInquiryQuoteExtBean> inquiryExtBeanList;
    private String quoteDetailState;
    /**
     * Written by whichever row's watcher ran last, so it only ever holds the latest subtotal.
     */
    private BigDecimal subresult; //单价×数量

    /**
     * mCmallQuoteExtBean must be non-null and must return a non-null list, since the constructor
     * reads the list's size straight away.
     */
    public QuoteManager_DetailAdapter(WeakReference<Context> mContext, Handler mHandler, CmallQuoteExtBean mCmallQuoteExtBean, int pageFlag, boolean isExpire) {
        priceBeanMap = new HashMap<>();
        this.mContext = mContext;
        this.mCmallBean = mCmallQuoteExtBean;
        this.pageFlag = pageFlag;
        this.mHandler = mHandler;
        this.isExpire=isExpire;
        inquiryExtBeanList = mCmallBean.getCmallInquiryQuoteExtBean();
        isEnableCheck = inquiryExtBeanList.size();//可报价的次数
        Logger.e("debug--->>isEnableCheck0: " + isEnableCheck);
    }

    @Override
    public DetailListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(mContext.get()).inflate(R.layout.seller_quote_detail_item_old, parent, false);

        return new DetailListItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final DetailListItemViewHolder holder, final int position) {
        CmallInquiryQuoteItem item_inquiryQuote = inquiryExtBeanList.get(position).getCmallInquiryQuoteItem();
        final CmallInquiryItem item_Inquiry = inquiryExtBeanList.get(position).getCmallInquiryItem();
        // quoteDetailState is a field that each bind overwrites; the reads later in this call see
        // this row's value.
        quoteDetailState = inquiryExtBeanList.get(position).getFlagState();

        // Gives a two-digit, one-based row label: position 0 shows 01, position 8 shows 09, and
        // position 99 shows 100.
        holder.txt_detail_number.setText(new DecimalFormat("00").format(position+1));
        // A reused holder first drops the previous row's listeners, seal and checked colours, so
        // the setText/setChecked calls below fire nothing for that row.
        holder.edit_detail_unit_price.removeTextChangedListener(holder.priceWatcher);
        holder.quote_child_checkbox.setOnCheckedChangeListener(null);
        holder.img_quote_state.setVisibility(View.GONE);
        // This is a colour-only call back to the grey unchecked look. Because the last flag is
        // true, it leaves priceBeanMap untouched and posts nothing.
        changeColor(holder, position, false, true);

        // Rows with only an inquiry item show the requested model, spec, voltage, requirement and
        // delivery date, with 无 for each missing value.
        if (item_Inquiry != null && item_inquiryQuote == null) {
            holder.detail_model_content.setText(item_Inquiry.getInquiryModel() != null ? item_Inquiry.getInquiryModel() : "无");
            holder.detail_size_content.setText(item_Inquiry.getInquirySpec() != null ? item_Inquiry.getInquirySpec() : "无");
            holder.detail_voltage_content.setText(item_Inquiry.getInquiryVoltage() != null ? item_Inquiry.getInquiryVoltage() : "无");
            holder.detail_requirements_content.setText(item_Inquiry.getRequire() != null ? item_Inquiry.getRequire() : "无");
            if (inquiryExtBeanList.get(position).getDeliverDate() == null) {
                holder.detail_dealtime_content.setText("无");
            } else {
                holder.detail_dealtime_content.setText(DateUtil.formatDate(inquiryExtBeanList.get(position).getDeliverDate()));
            }
            holder.txt_detail_amount.setText(item_Inquiry.getNum().toString());
            holder.txt_detail_unit.setText(item_Inquiry.getUnit());

        }
        // Rows with only a quote item; here a missing delivery date shows as empty text. Entries
        // where both items or neither are present get none of these fills and keep the reset state
        // from above.
        if (item_inquiryQuote != null && item_Inquiry == null) {
            holder.detail_model_content.setText(item_inquiryQuote.getInqueryModel() != null ? item_inquiryQuote.getInqueryModel() : "无");
            holder.detail_size_content.setText(item_inquiryQuote.getInquerySpec() != null ? item_inquiryQuote.getInquerySpec() : "无");
            holder.detail_voltage_content.setText(item_inquiryQuote.getInqueryVoltage() != null ? item_inquiryQuote.getInqueryVoltage() : "无");
            holder.detail_requirements_content.setText(item_inquiryQuote.getRequire() != null ? item_inquiryQuote.getRequire() : "无");
            if (inquiryExtBeanList.get(position).getDeliverDate() == null) {
                holder.detail_dealtime_content.setText("");
            } else {
                holder.detail_dealtime_content.setText(DateUtil.formatDate(inquiryExtBeanList.get(position).getDeliverDate()));
            }
            holder.txt_detail_amount.setText(item_inquiryQuote.getNum().toString());
            holder.txt_detail_unit.setText(item_inquiryQuote.getUnit());
            // With no seller price the editor starts empty with a hint; otherwise it is prefilled.
            if (item_inquiryQuote != null && item_inquiryQuote.getSalerPrice() == null) {
                holder.edit_detail_unit_price.setText("");
                holder.edit_detail_unit_price.setHint("请输入单价");
            } else {
                // This branch is reached only with a non-null seller price, since the quote item
                // is non-null inside this block.
                holder.edit_detail_unit_price.setText(item_inquiryQuote.getSalerPrice().toString());
            }

            // The subtotal shows the stored seller total until the price is edited. After that the
            // watcher replaces it with price times num.
            holder.txt_detail_unit_price.setText(item_inquiryQuote.getSalerPrice() == null ? "0.00" : item_inquiryQuote.getSalerPrice().toString());
            holder.txt_detail_unit_price.setTextColor(Color.parseColor("#797979"));
            holder.txt_detail_subtotal.setText(item_inquiryQuote.getSalerTotal() == null ? "0.00" : item_inquiryQuote.getSalerTotal().toString());

            // These are the default editable settings for a quote row; the pageFlag branches below
            // may cover the row with the overlay again. setChecked(false) fires nothing, because
            // the listener was removed above.
            holder.quote_detail_item_glass.setVisibility(View.GONE);
            holder.edit_detail_unit_price.setVisibility(View.VISIBLE);
            holder.quote_child_checkbox.setVisibility(View.VISIBLE);
            holder.quote_child_checkbox.setEnabled(true);
            holder.quote_child_checkbox.setChecked(false);//默认不选中
        }
        //1.申请报价
        if (item_Inquiry != null && item_inquiryQuote == null) {
            // Request-quote rows: the overlay invites a tap, and the checkbox is shown but
            // disabled so the row cannot join the selection. The owner is told with message 6, and
            // tapping the overlay sends message 5.
            holder.ll_quote_frame_line.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
            holder.quote_detail_item_glass.setVisibility(View.VISIBLE);
            holder.quote_detail_item_glass.setText("需申请报价\r\n如需申请,请点击该栏");
            holder.edit_detail_unit_price.setVisibility(View.INVISIBLE);
            holder.quote_child_checkbox.setVisibility(View.VISIBLE);
            holder.quote_child_checkbox.setEnabled(false);
            holder.quote_child_checkbox.setChecked(false);
            changeButtonState();
            addClick(holder.quote_detail_item_glass, position, item_Inquiry);

        }
        //2.已有报价项
        if (item_inquiryQuote != null && item_Inquiry == null) {
            if (pageFlag == 0) {//待报价
                if (item_inquiryQuote != null) {
                    // getAvailableflag must be non-null here, since equals is called on it. Rows
                    // in state 1 or 0 are covered by the overlay, yet they still get the watcher
                    // and the check listener below.
                    if (item_inquiryQuote.getAvailableflag().equals("1")) {
                        holder.ll_quote_frame_line.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
                        holder.quote_detail_item_glass.setVisibility(View.VISIBLE);
                        holder.quote_detail_item_glass.setText("申报中");
                        holder.quote_detail_item_glass.setClickable(false);
                        holder.edit_detail_unit_price.setVisibility(View.INVISIBLE);
                        holder.quote_child_checkbox.setVisibility(View.VISIBLE);
                        holder.quote_child_checkbox.setEnabled(false);
                        holder.quote_child_checkbox.setChecked(false);
                    }
                    if (item_inquiryQuote.getAvailableflag().equals("0")) {
                        holder.ll_quote_frame_line.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
                        holder.quote_detail_item_glass.setVisibility(View.VISIBLE);
                        holder.quote_detail_item_glass.setText("申报失败");
                        holder.quote_detail_item_glass.setClickable(false);
                        holder.edit_detail_unit_price.setVisibility(View.INVISIBLE);
                        holder.quote_child_checkbox.setVisibility(View.VISIBLE);
                        holder.quote_child_checkbox.setEnabled(false);
                        holder.quote_child_checkbox.setChecked(false);
                    }
                }
                // The watcher is kept on the holder, so the next bind removes it.
                holder.priceWatcher = computerPrice(holder, item_inquiryQuote.getNum(), false);
                // The listener is attached after every setChecked call in this bind, so none of
                // those calls count as user toggles.
                dealCheckEvent(holder, position);
                // At both call sites item_Inquiry is null, so only the countCheck part of
                // judgeAllCheckState runs.
                judgeAllCheckState(holder.quote_child_checkbox, position, item_Inquiry);
            } else if (pageFlag == 1 || pageFlag == 2) {//已报价和商洽
                if (item_inquiryQuote != null) {
                    if (item_inquiryQuote.getAvailableflag().equals("1")) {
                        holder.ll_quote_frame_line.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
                        holder.quote_detail_item_glass.setVisibility(View.VISIBLE);
                        holder.quote_detail_item_glass.setText("申报中");
                        holder.quote_detail_item_glass.setClickable(false);
                        holder.edit_detail_unit_price.setVisibility(View.INVISIBLE);
                        holder.quote_child_checkbox.setVisibility(View.VISIBLE);
                        holder.quote_child_checkbox.setEnabled(false);
                        holder.quote_child_checkbox.setChecked(false);
                        // return skips the watcher, the check listener and the isExpire handling
                        // for this row. The row keeps its overlay and disabled checkbox even when
                        // expired.
                        return;
                    }
                    if (item_inquiryQuote.getAvailableflag().equals("0")) {
                        holder.ll_quote_frame_line.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
                        holder.quote_detail_item_glass.setVisibility(View.VISIBLE);
                        holder.quote_detail_item_glass.setText("申报失败");
                        holder.quote_detail_item_glass.setClickable(false);
                        holder.edit_detail_unit_price.setVisibility(View.INVISIBLE);
                        holder.quote_child_checkbox.setVisibility(View.VISIBLE);
                        holder.quote_child_checkbox.setEnabled(false);
                        holder.quote_child_checkbox.setChecked(false);
                        return;
                    }
                    // The price is compared as text, so only a price whose toString is exactly "0"
                    // counts as not quoted. For example, one printing as "0.00" counts as quoted.
                    // Quoted rows are drawn checked, locked and sealed. setChecked(true) fires
                    // nothing, because no listener is attached yet, so countCheck and priceBeanMap
                    // stay as they were.
                    if (item_inquiryQuote.getSalerPrice() != null && !"0".equals(item_inquiryQuote.getSalerPrice().toString())) {
                        changeColor(holder, position, true, true);
                        holder.quote_child_checkbox.setChecked(true);
                        holder.quote_child_checkbox.setEnabled(false);
                        holder.img_quote_state.setVisibility(View.VISIBLE);
                        holder.img_quote_state.setBackgroundResource(R.drawable.seal_quote);

                    }
                }
                if (item_inquiryQuote != null) {
                    holder.quote_detail_item_glass.setVisibility(View.GONE);
                }
                // isCheckable is true, so each price edit here also posts an empty message 2 after
                // updating the subtotal.
                holder.priceWatcher = computerPrice(holder, item_inquiryQuote.getNum(), true);
                dealCheckEvent(holder, position);
                // For a sealed row, the checked box is counted here once per loop step. For
                // example, a sealed row at position 2 adds 2 to countCheck.
                judgeAllCheckState(holder.quote_child_checkbox, position, item_Inquiry);
            } else if (pageFlag == 3) {//成交报价
                // The win seal is set, but img_quote_state stays GONE from the reset unless the
                // isExpire block below shows it. quoteDetailState must be non-null here.
                if (quoteDetailState.equals("4")) {
                    holder.img_quote_state.setBackgroundResource(R.drawable.seal_win);
                }
            }
        }


        // Runs for every row type that did not return early above, including inquiry-only rows.
        if(isExpire){//过期时所做的特殊处理
            //1、成交报价(需特殊处理一下,没中标也就是成交失败时)
            if(pageFlag == 3){
                if(quoteDetailState.equals("4")){
                    holder.img_quote_state.setBackgroundResource(R.drawable.seal_win);
                }else{
                    // Any state other than 4 gets the failure seal and the quote's stored amount,
                    // unit and price.
                    holder.img_quote_state.setBackgroundResource(R.drawable.seal_winfailure);
                    // item_inquiryQuote is null for inquiry-only rows, whose amount and unit are
                    // already shown from the inquiry item.
                    if (item_inquiryQuote != null) {
                        holder.txt_detail_amount.setText(item_inquiryQuote.getNum()!=null?item_inquiryQuote.getNum().toString():"");
                        holder.txt_detail_unit.setText(item_inquiryQuote.getUnit());
                        holder.txt_detail_unit_price.setText(item_inquiryQuote.getSalerPrice()!=null?item_inquiryQuote.getSalerPrice().toString():"0.00");
                        // The stored total is copied only when a price is present; otherwise the
                        // subtotal set earlier stays.
                        if( item_inquiryQuote.getSalerPrice()!= null){
                            holder.txt_detail_subtotal.setText(item_inquiryQuote.getSalerTotal().toString());
                        }
                    }
                }
            }
            //2、所有项目过期后都不能编辑
            holder.quote_child_checkbox.setVisibility(View.GONE);
            // The static price, subtotal and seal replace the checkbox and editor, so expired rows
            // show read-only values.
            holder.txt_detail_unit_price.setVisibility(View.VISIBLE);
            holder.txt_detail_subtotal.setVisibility(View.VISIBLE);
            holder.img_quote_state.setVisibility(View.VISIBLE);
            holder.edit_detail_unit_price.setVisibility(View.GONE);
        }

    }

    /**
     * 判断全选状态
     */

    private void judgeAllCheckState(final CheckBox child_checkbox, final int position, CmallInquiryItem item_Inquiry) {
        // Runs position times, so the change grows with the row index. A checked box at position 3
        // adds 3 to countCheck, while position 0 changes nothing.
        for (int i = 0; i < position; i++) {
            if (child_checkbox.isChecked()) {
                countCheck = countCheck + 1;
            }
            if (item_Inquiry != null) {
                Logger.e("debug-->>isEnableCheck+: " + isEnableCheck);
                isEnableCheck = isEnableCheck - 1;
                Logger.e("debug-->>isEnableCheck+++: " + isEnableCheck);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list taken in the constructor, so it matches the rows that onBindViewHolder
        // indexes.
        return inquiryExtBeanList.size();
    }

    /**
     * The listener is stored but nothing calls it.
     */
    public void setOnCheckChangedListener(ICheck checkListener) {
        this.mCheckListener = checkListener;
    }

    public interface ICheck {
        void SelectAll();

        void DeselectAll();
    }

    private void changeButtonState() {
        // Posts an empty message 6 on every bind of a request-quote row, so the owner may receive
        // it many times while the list scrolls.
        mHandler.sendEmptyMessage(6);
    }

    /**
     * isChecked picks the blue or grey styling for the row. With isChangeColorOnly false, it also
     * records the row. Both the editor text and the subtotal text must then parse as BigDecimal,
     * and the entry at position must have a quote item. For example, price 12.5 and subtotal 50.0
     * give a bean holding those two values, the quote item id and the checked flag.
     */
    private void changeColor(DetailListItemViewHolder holder, int position, boolean isChecked, boolean isChangeColorOnly) {
        if (isChecked) {
            holder.txt_detail_number.setBackgroundResource(R.drawable.global_mark);
            holder.ll_quote_frame_line.setBackgroundResource(R.drawable.common_quote_success_border);
            holder.detail_model.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_model_content.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_size.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_size_content.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_voltage.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_voltage_content.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_requirements.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_requirements_content.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_dealtime.setTextColor(Color.parseColor("#3497DB"));
            holder.detail_dealtime_content.setTextColor(Color.parseColor("#3497DB"));
            holder.edit_detail_unit_price.setTextColor(Color.parseColor("#3497DB"));
            /**
             * 已报价
             */
            holder.txt_quote_count.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_detail_amount.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_quote_unit.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_detail_unit.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_quote_subtotal.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_detail_subtotal.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_detail_unit_price.setTextColor(Color.parseColor("#3497DB"));
            holder.txt_quote_unit_price.setTextColor(Color.parseColor("#3497DB"));
            holder.view_divider_unsuccess.setBackgroundColor(Color.parseColor("#3497DB"));
            if (!isChangeColorOnly) {
                // new BigDecimal throws NumberFormatException on empty or non-numeric text.
                // dealCheckEvent checks the price field for this before calling here.
                QuoteBatchPriceBean checkedBean = new QuoteBatchPriceBean(inquiryExtBeanList.get(position).getCmallInquiryQuoteItem().getQuoteItemId(), new BigDecimal(holder.edit_detail_unit_price.getText().toString()), new BigDecimal(holder.txt_detail_subtotal.getText().toString()), isChecked);
                priceBeanMap.put(position, checkedBean);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = priceBeanMap;
                mHandler.sendMessage(msg);
            }
        } else {
            holder.txt_detail_number.setBackgroundResource(R.drawable.global_unmark);
            holder.ll_quote_frame_line.setBackgroundResource(R.drawable.common_quote_unsuccess_border);
            holder.detail_model.setTextColor(Color.parseColor("#797979"));
            holder.detail_model_content.setTextColor(Color.parseColor("#797979"));
            holder.detail_size.setTextColor(Color.parseColor("#797979"));
            holder.detail_size_content.setTextColor(Color.parseColor("#797979"));
            holder.detail_voltage.setTextColor(Color.parseColor("#797979"));
            holder.detail_voltage_content.setTextColor(Color.parseColor("#797979"));
            holder.detail_requirements.setTextColor(Color.parseColor("#797979"));
            holder.detail_requirements_content.setTextColor(Color.parseColor("#797979"));
            holder.detail_dealtime.setTextColor(Color.parseColor("#797979"));
            holder.detail_dealtime_content.setTextColor(Color.parseColor("#797979"));
            holder.edit_detail_unit_price.setTextColor(Color.parseColor("#797979"));
            /**
             * 已报价
             */
            holder.txt_quote_count.setTextColor(Color.parseColor("#797979"));
            holder.txt_detail_amount.setTextColor(Color.parseColor("#797979"));
            holder.txt_quote_unit.setTextColor(Color.parseColor("#797979"));
            holder.txt_detail_unit.setTextColor(Color.parseColor("#797979"));
            holder.txt_quote_subtotal.setTextColor(Color.parseColor("#797979"));
            holder.txt_detail_subtotal.setTextColor(Color.parseColor("#797979"));
            holder.txt_quote_unit_price.setTextColor(Color.parseColor("#797979"));
            holder.view_divider_unsuccess.setBackgroundColor(Color.parseColor("#797979"));
            if (!isChangeColorOnly) {
                // In the unchecked case the prices are still recorded, with the false flag, so the
                // map keeps one entry per toggled row.
                QuoteBatchPriceBean unCheckedBean = new QuoteBatchPriceBean(inquiryExtBeanList.get(position).getCmallInquiryQuoteItem().getQuoteItemId(), new BigDecimal(holder.edit_detail_unit_price.getText().toString()), new BigDecimal(holder.txt_detail_subtotal.getText().toString()), isChecked);
                priceBeanMap.put(position, unCheckedBean);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = priceBeanMap;
                mHandler.sendMessage(msg);
            }
        }
    }
    private Handler selectHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            int curId = msg.what;
        }
    };

    /**
     * Captures position and item_Inquiry from the bind. The click posts message 5 with the row
     * position in arg1, and the model, voltage, spec and delivery date in obj.
     */
    private void addClick(View view , final int position , final CmallInquiryItem item_Inquiry){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplyPrtQuoteBean applyPrtQuoteBean = new ApplyPrtQuoteBean(item_Inquiry.getInquiryModel(),item_Inquiry.getInquiryVoltage(),item_Inquiry.getInquirySpec(),inquiryExtBeanList.get(position).getDeliverDate());
                Message msg = new Message();
                msg.what = 5;
                msg.arg1 = position;
                msg.obj = applyPrtQuoteBean;
                mHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Recomputes subtotal as the typed price times num on every edit; an empty field, or a lone "."
     * that starts a price such as ".5", counts as 0. Example: "12.5" with num 4 gives 50.0.
     */
    private TextWatcher computerPrice(final DetailListItemViewHolder holder, final BigDecimal num, final boolean isCheckable) {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String price_subStr = s.toString();
                // Text that BigDecimal cannot parse, such as "1.2.", throws NumberFormatException
                // here.
                subresult = new BigDecimal(price_subStr.equals("") || price_subStr.equals(".") ? String.valueOf(0) : price_subStr).multiply(num);
                // Setting the subtotal does not re-enter this watcher, which listens only to the
                // editor.
                holder.txt_detail_subtotal.setText(subresult.toString());
                if (isCheckable) {
                    mHandler.sendEmptyMessage(2);
                }

            }
        };
        // The watcher is added here and returned so the caller can store it on the holder. Without
        // the removal in onBindViewHolder, each rebind would stack another watcher that writes
        // into the same subtotal.
        holder.edit_detail_unit_price.addTextChangedListener(watcher);
        return watcher;
    }

    /**
     * A row can be checked only if a unit price is entered (a lone "." is none yet); otherwise it is
     * forced back to unchecked and a prompt is shown.
     */
    private void dealCheckEvent(final DetailListItemViewHolder holder, final int position) {
        holder.quote_child_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Accepted toggles recolour and record the row through changeColor, which posts
                // message 2, and move countCheck by one.
                if (holder.edit_detail_unit_price.getText().length() > 0 && !holder.edit_detail_unit_price.getText().toString().equals(".")) {
                    changeColor(holder, position, holder.quote_child_checkbox.isChecked(), false);
                    if (isChecked) {
                        countCheck = countCheck + 1;
                        // Calling setChecked with the state the box already has does not notify
                        // the listener again, so this line causes no recursion.
                        holder.quote_child_checkbox.setChecked(true);
                        Logger.e("debug---->进来了 size: " + isEnableCheck + " check: " + countCheck);
                    } else {
                        countCheck = countCheck - 1;
                        holder.quote_child_checkbox.setChecked(false);
                        Logger.e("debug---->进来了了了 size: " + isEnableCheck + " check: " + countCheck);
                    }
                } else {
                    // Unchecks the box again; countCheck does not change in this branch.
                    holder.quote_child_checkbox.setChecked(false);
                    TT.showShort(mContext.get(), "请输入单价");
                }
            }
        });
    }

    /**
     * ButterKnife.bind in the constructor fills the fields through the generated ViewBinder. The
     * fields are package-private so that the binder can assign them.
     */
    class DetailListItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ll_quote_frame_line)
        RelativeLayout ll_quote_frame_line;
        @Bind(R.id.detail_model)
        TextView detail_model;
        @Bind(R.id.detail_model_content)
        TextView detail_model_content;
        @Bind(R.id.detail_size)
        TextView detail_size;
        @Bind(R.id.detail_size_content)
        TextView detail_size_content;
        @Bind(R.id.detail_voltage)
        TextView detail_voltage;
        @Bind(R.id.detail_voltage_content)
        TextView detail_voltage_content;
        @Bind(R.id.detail_requirements)
        TextView detail_requirements;
        @Bind(R.id.detail_requirements_content)
        TextView detail_requirements_content;
        @Bind(R.id.detail_dealtime)
        TextView detail_dealtime;
        @Bind(R.id.detail_dealtime_content)
        TextView detail_dealtime_content;
        @Bind(R.id.txt_detail_number)
        TextView txt_detail_number;
        @Bind(R.id.txt_quote_count)
        TextView txt_quote_count;
        @Bind(R.id.txt_detail_amount)
        TextView txt_detail_amount;
        @Bind(R.id.txt_quote_unit)
        TextView txt_quote_unit;
        @Bind(R.id.txt_detail_unit)
        TextView txt_detail_unit;
        @Bind(R.id.quote_child_checkbox)
        CheckBox quote_child_checkbox;
        @Bind(R.id.txt_quote_subtotal)
        TextView txt_quote_subtotal;
        @Bind(R.id.txt_detail_subtotal)
        TextView txt_detail_subtotal;
        @Bind(R.id.txt_quote_unit_price)
        TextView txt_quote_unit_price;
        @Bind(R.id.txt_detail_unit_price)
        TextView txt_detail_unit_price;
        @Bind(R.id.edit_detail_unit_price)
        EditText edit_detail_unit_price;
        @Bind(R.id.img_quote_state)
        ImageView img_quote_state;
        @Bind(R.id.view_divider_unsuccess)
        View view_divider_unsuccess;
        @Bind(R.id.quote_detail_item_glass)
        TextView quote_detail_item_glass;

        /**
         * Holds the watcher currently attached to edit_detail_unit_price so the next bind can
         * remove it. It stays null until a quote row with pageFlag 0, 1 or 2 is bound.
         */
        TextWatcher priceWatcher;

        public DetailListItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
