/*
 * One line of a seller's quote, holding the inquiry line it answers, item details, quantity and
 * delivery days, the seller's unit price and subtotal, and an availability flag.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 报价单条目
 */
public class CmallInquiryQuoteItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal quoteItemId;// 报价条目id
    private BigDecimal inquiryId;// 询价单id
    /**
     * These ids have the same names and types as those on the seller CmallInquiryItem, so the two
     * can be matched by value with compareTo.
     */
    private BigDecimal inquiryItemId;// 询价单条目id
    private String inqueryModel;// 型号
    private String inquerySpec;// 规格
    private String inqueryVoltage;// 电压
    private String inqueryFeature;// 特征
    private String require;// 要求
    private BigDecimal num;// 数量
    private String unit;// 单位
    private Integer deliver;// 发货天数
    private BigDecimal salerPrice;// 单价
    /**
     * Used as delivered, since nothing here recomputes it from salerPrice and num: a price of 2.50
     * with num 4 shows 10.00 only if the data says so.
     */
    private BigDecimal salerTotal;// 小计
    /**
     * Only two codes are described, so code branching on this must handle any other value, null
     * included.
     */
    private String availableflag;// "0" 申请未通过, "1" 审核中

    public BigDecimal getQuoteItemId() {
        return quoteItemId;
    }

    public BigDecimal getInquiryId() {
        return inquiryId;
    }

    public BigDecimal getInquiryItemId() {
        return inquiryItemId;
    }

    public String getInqueryModel() {
        return inqueryModel;
    }

    public String getInquerySpec() {
        return inquerySpec;
    }

    public String getInqueryVoltage() {
        return inqueryVoltage;
    }

    public String getInqueryFeature() {
        return inqueryFeature;
    }

    public String getRequire() {
        return require;
    }

    public BigDecimal getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public Integer getDeliver() {
        return deliver;
    }

    public BigDecimal getSalerPrice() {
        return salerPrice;
    }

    public BigDecimal getSalerTotal() {
        return salerTotal;
    }

    public String getAvailableflag() {
        return availableflag;
    }
}
