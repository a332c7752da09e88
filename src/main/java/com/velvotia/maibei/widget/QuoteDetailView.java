/*
 * Shows one line of a quote: index, model, requirement, delivery date, quantity and unit, with an
 * editable unit price and a computed subtotal. Each constructor inflates the row layout into this
 * view and binds its fields. initData fills the row from a bean, taking data from the quote item
 * when there is one and otherwise from the inquiry item, which also switches the row to the glass
 * background. Both fill paths store the item's quantity in num, which the price watcher multiplies
 * by the typed price to show the subtotal. getPrice parses the price text as a BigDecimal for the
 * caller.
 */
package com.velvotia.maibei.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryItem;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteExtBean;
import com.velvotia.maibei.jsonbean.seller.business.CmallInquiryQuoteItem;

import java.math.BigDecimal;

public class QuoteDetailView extends RelativeLayout {

    @Bind(R.id.quote_view_main)         RelativeLayout quote_view_main;
    @Bind(R.id.quote_view_index)        TextView quote_view_index;
    @Bind(R.id.quote_view_model)        TextView quote_view_model;
    @Bind(R.id.quote_view_require)      TextView quote_view_require;
    @Bind(R.id.quote_view_deliverDate)  TextView quote_view_deliverDate;
    @Bind(R.id.quote_view_num)          TextView quote_view_num;
    @Bind(R.id.quote_view_unit)         TextView quote_view_unit;
    @Bind(R.id.quote_view_price)        EditText quote_view_price;
    @Bind(R.id.quote_view_subprice)     TextView quote_view_subprice;
    @Bind(R.id.quote_view_glass)        TextView quote_view_glass;

    private CmallInquiryQuoteExtBean bean;
    private String flagState;
    /**
     * Set only by the two fill methods; it stays null when the bean has neither item, which blanks
     * the subtotal.
     */
    private BigDecimal num;
    private int position;

    public QuoteDetailView(Context context) {
        super(context);
        initView(context);
    }

    public QuoteDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public QuoteDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initData(CmallInquiryQuoteExtBean bean, int position){
        // Position is zero-based, so the first row, position 0, shows "1".
        quote_view_index.setText(""+(position + 1));
        this.bean = bean;
        flagState = bean.getFlagState();
        // A null delivery date clears the text, so a reused view never keeps a previous row's
        // date.
        if(bean.getDeliverDate() != null){
            quote_view_deliverDate.setText(DateUtil.formatDatetime(bean.getDeliverDate()));
        }else{
            quote_view_deliverDate.setText("");
        }

        // 优先使用报价条目，否则使用询价条目
        if(bean.getCmallInquiryQuoteItem() != null){
            initDataFormQuoteItem(bean.getCmallInquiryQuoteItem());
        }else if(bean.getCmallInquiryItem() != null){
            initDataFromItem(bean.getCmallInquiryItem());
        }

        // The watcher is added on each initData call and reads num when the text changes, so it
        // uses the quantity from the latest fill.
        quote_view_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or non-numeric text, or a row with no quantity, clears the subtotal instead of
                // showing a value. For example, price "2.5" times num 4 shows "10.0", since the
                // scales add (1 + 0).
                BigDecimal price;
                try {
                    price = new BigDecimal(s.toString());
                } catch (NumberFormatException e) {
                    quote_view_subprice.setText("");
                    return;
                }
                // Reached for a parsed price when neither item was present in the bean.
                if (num == null) {
                    quote_view_subprice.setText("");
                    return;
                }
                quote_view_subprice.setText(price.multiply(num).toString());
            }
        });
    }

    /**
     * Reads the quote item's model, requirement, quantity and unit; getNum() must not be null
     * because toString() is called on it.
     */
    private void initDataFormQuoteItem(CmallInquiryQuoteItem item){
        num = item.getNum();
        quote_view_model.setText(item.getInqueryModel());
        quote_view_require.setText(item.getRequire());
    // The quantity label is built from the same value stored in num, so the label and the subtotal
    // agree.
    quote_view_num.setText("数量："+item.getNum().toString());
        quote_view_unit.setText("单位："+item.getUnit());
    }

    /**
     * Same fields as the quote-item path, using the inquiry item's getInquiryModel.
     */
    private void initDataFromItem(CmallInquiryItem item){
        num = item.getNum();
        quote_view_model.setText(item.getInquiryModel());
        quote_view_require.setText(item.getRequire());
        quote_view_num.setText("数量："+item.getNum().toString());
        quote_view_unit.setText("单位："+item.getUnit());
        // Only inquiry-only rows get the glass background; quote-item rows keep the layout's
        // default.
        quote_view_main.setBackgroundResource(R.drawable.quote_detail_listitem_glass);
    }

    private void initView(Context context){
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // and binding then finds the ids in that tree.
        View view = View.inflate(context, R.layout.quote_detail_layout, this);
        ButterKnife.bind(this,view);
    }

    /**
     * Parses the raw EditText text, so empty or non-numeric input throws NumberFormatException;
     * callers should check the text first.
     */
    public BigDecimal getPrice(){
        String price = quote_view_price.getText().toString();
        return new BigDecimal(price);
    }

}
