/*
 * Seller's view of one quote: its id, the buyer company name, creation time, number of products
 * quoted and the quote total.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 报价单
 */
public class CmallInquiryQuote implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal quoteId;// 报价单id
    private String memberName;// 买家公司名称
    /**
     * Parsed with the yyyy-MM-dd HH:mm:ss pattern when read through JsonBeanRequest.
     */
    private Date createDate;// 创建时间
    private BigDecimal productQuoteNum;// 已报价产品数
    private BigDecimal salerTotal;// 报价总额

    public BigDecimal getQuoteId() {
        return quoteId;
    }

    public String getMemberName() {
        return memberName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public BigDecimal getProductQuoteNum() {
        return productQuoteNum;
    }

    public BigDecimal getSalerTotal() {
        return salerTotal;
    }
}
