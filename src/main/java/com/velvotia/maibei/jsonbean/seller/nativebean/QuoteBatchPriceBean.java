/*
 * Holds one row of a batch quote: item id, quantity, unit price, subtotal and a checked flag, all
 * amounts as BigDecimal. The three constructors differ in which fields they fill. Only the
 * five-argument one recomputes the subtotal, as price times quantity, and it overrides the
 * subtotal passed in. The setters never keep subtotal in step with price or quantity.
 */
package com.velvotia.maibei.jsonbean.seller.nativebean;

import java.math.BigDecimal;

/**
 * 批量报价bean
 */
public class QuoteBatchPriceBean {

    // 报价表id
    private BigDecimal quoteItemId;

    // 报价数量
    private BigDecimal quoteNumber;

    // 报价价格
    private BigDecimal quoteUnitPrice;

    // 报价总计
    private BigDecimal quoteSubTotal;

    /**
     * Selection flag. It is false unless set through a constructor that takes it or through
     * setChecked; the four-BigDecimal constructor leaves it false.
     */
    private boolean isChecked;

    /**
     * quoteNumber is not filled here, so getQuoteNumber returns null for beans built this way.
     */
    public QuoteBatchPriceBean(BigDecimal quoteItemId, BigDecimal quoteUnitPrice, BigDecimal quoteSubTotal, boolean isChecked) {
        this.quoteItemId = quoteItemId;
        this.quoteUnitPrice = quoteUnitPrice;
        this.quoteSubTotal = quoteSubTotal;
        this.isChecked = isChecked;
    }

    /**
     * The subtotal is stored exactly as passed, not derived, and isChecked keeps its default
     * false.
     */
    public QuoteBatchPriceBean(BigDecimal quoteItemId, BigDecimal quoteNumber, BigDecimal quoteUnitPrice, BigDecimal quoteSubTotal) {
        this.quoteNumber = quoteNumber;
        this.quoteUnitPrice = quoteUnitPrice;
        this.quoteSubTotal = quoteSubTotal;
        this.quoteItemId = quoteItemId;
    }

    public QuoteBatchPriceBean(BigDecimal quoteItemId, BigDecimal quoteNumber, BigDecimal quoteUnitPrice, BigDecimal quoteSubTotal, boolean isChecked) {
        this.quoteNumber = quoteNumber;
        this.quoteUnitPrice = quoteUnitPrice;
        this.quoteSubTotal = quoteSubTotal;
        this.quoteItemId = quoteItemId;
        this.isChecked = isChecked;
        // 小计由单价和数量重新计算
        if (quoteUnitPrice != null) {
            // For example, price 2.50 and quantity 4 give a subtotal of 10.00 whatever subtotal
            // was passed. quoteNumber must be non-null on this path, since multiply is called with
            // it.
            this.quoteSubTotal = quoteUnitPrice.multiply(quoteNumber);
        } else {
            // A null unit price gives a zero subtotal rather than null, whatever the quantity.
            this.quoteSubTotal = BigDecimal.ZERO;
        }
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public BigDecimal getQuoteItemId() {
        return quoteItemId;
    }

    public void setQuoteItemId(BigDecimal quoteItemId) {
        this.quoteItemId = quoteItemId;
    }

    public BigDecimal getQuoteNumber() {
        return quoteNumber;
    }

    public void setQuoteNumber(BigDecimal quoteNumber) {
        this.quoteNumber = quoteNumber;
    }

    public BigDecimal getQuoteUnitPrice() {
        return quoteUnitPrice;
    }

    /**
     * Changing the price here leaves quoteSubTotal as it was; update it separately if the two must
     * agree.
     */
    public void setQuoteUnitPrice(BigDecimal quoteUnitPrice) {
        this.quoteUnitPrice = quoteUnitPrice;
    }

    public BigDecimal getQuoteSubTotal() {
        return quoteSubTotal;
    }

    public void setQuoteSubTotal(BigDecimal quoteSubTotal) {
        this.quoteSubTotal = quoteSubTotal;
    }
}
