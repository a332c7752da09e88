/*
 * Lists a supplier's quote items in a RecyclerView, one row per CmallInquiryQuoteItem, each
 * inflated from supplier_detail_listitem. Each bind writes a 1-based row number and labelled
 * model, spec, voltage, quantity and unit texts. It also writes a unit price and a subtotal
 * derived from the item's seller price. The list is held by reference and read on every bind and
 * count.
 */
package com.velvotia.maibei._ui.buyer.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.raldevex.mmb_baselib.utils.StringUtil;
import com.velvotia.maibei.R;
import com.velvotia.maibei.jsonbean.buyer.CmallInquiryQuoteItem;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class SupplierDetailListAdapter extends RecyclerView.Adapter<SupplierDetailListAdapter.RecommendListViewHolder> {
    private LayoutInflater mInflater;
    private Handler mHandler;
    private List<CmallInquiryQuoteItem> list;

    public SupplierDetailListAdapter(Context context, Handler mHandler, List<CmallInquiryQuoteItem> list) {
        this.mHandler = mHandler;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public RecommendListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout parameters on the item layout's root are not applied.
        View itemView = mInflater.inflate(R.layout.supplier_detail_listitem, null, false);

        return new RecommendListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecommendListViewHolder holder, final int position) {
        // position is 0-based, so the first row shows 1; adding the empty string turns the sum
        // into text.
        holder.supplier_detail_item_index.setText(position + 1 + "");
        DecimalFormat df = new DecimalFormat("0.00");
        CmallInquiryQuoteItem item = list.get(position);
        holder.supplier_detail_item_model.setText(StringUtil.tcBlack("型号：", item.getInqueryModel()));
        holder.supplier_detail_item_spec.setText(StringUtil.tcBlack("规格：", item.getInquerySpec()));
        // Holders are reused, so the else branch must make the voltage view visible again; without
        // it, a row that once had no voltage would stay hidden.
        if (item.getInqueryVoltage() == null) {
            holder.supplier_detail_item_voltage.setVisibility(View.GONE);
        } else {
            holder.supplier_detail_item_voltage.setVisibility(View.VISIBLE);
            holder.supplier_detail_item_voltage.setText(StringUtil.tcBlack("电压：", item.getInqueryVoltage()));
        }


        // The shown unit price is the seller price raised by 3% and formatted to two decimals; for
        // example, 10 becomes 10.3 and prints as 10.30.
        String sPrice = df.format(item.getSalerPrice().multiply(new BigDecimal(1.03)));
        holder.supplier_detail_item_price.setText(StringUtil.tcRed("单价：", "\uffe5" + sPrice));
        // The subtotal is computed from the already rounded sPrice, not the raw price, so it
        // matches the shown unit price times the quantity: 10.30 times 3 gives 30.90.
        holder.supplier_detail_item_subprice.setText(StringUtil.tcRed("小计：", "\uffe5" + new BigDecimal(sPrice).multiply(item.getNum())));
        holder.supplier_detail_item_num.setText(StringUtil.tcBlack("数量：", item.getNum().toString()));
        holder.supplier_detail_item_unit.setText(StringUtil.tcBlack("单位：", item.getUnit()));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class RecommendListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.supplier_detail_item_index)
        TextView supplier_detail_item_index;

        @Bind(R.id.supplier_detail_item_model)
        TextView supplier_detail_item_model;

        @Bind(R.id.supplier_detail_item_spec)
        TextView supplier_detail_item_spec;

        @Bind(R.id.supplier_detail_item_voltage)
        TextView supplier_detail_item_voltage;

        @Bind(R.id.supplier_detail_item_num)
        TextView supplier_detail_item_num;

        @Bind(R.id.supplier_detail_item_unit)
        TextView supplier_detail_item_unit;

        @Bind(R.id.supplier_detail_item_price)
        TextView supplier_detail_item_price;

        @Bind(R.id.supplier_detail_item_subprice)
        TextView supplier_detail_item_subprice;


        public RecommendListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
