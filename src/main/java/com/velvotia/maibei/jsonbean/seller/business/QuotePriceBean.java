/*
 * Mutable client-side price state for one quote line: id, unit price, subtotal and a selection
 * flag.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.math.BigDecimal;

/**
 * 报价条目的价格(客户端)
 */
public class QuotePriceBean {

    /**
     * A string here, while the quote line's own id is BigDecimal, so convert one of them when
     * matching the two.
     */
    private String quoteItemId;// 报价条目id
    private BigDecimal price;// 单价
    private BigDecimal subTotal;// 小计
    private boolean checked;// 是否选中

    public String getQuoteItemId() {
        return quoteItemId;
    }

    public void setQuoteItemId(String quoteItemId) {
        this.quoteItemId = quoteItemId;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSubTotal() {
        return subTotal;
    }

    /**
     * Stored as given; setPrice does not update it, so callers must keep price and subtotal in
     * step.
     */
    public void setSubTotal(BigDecimal subTotal) {
        this.subTotal = subTotal;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
