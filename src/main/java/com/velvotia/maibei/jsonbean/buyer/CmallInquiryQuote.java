/*
 * Buyer-side summary of one seller's quote: seller company and location, how many of the inquiry's
 * products were quoted, the quote total, and the quote and seller ids.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 报价单
 */
public class CmallInquiryQuote implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberName;// 卖家公司名称
    private String sellerProvince;// 卖家所在省
    private String sellerCity;// 卖家所在市
    private BigDecimal productNum;// 询价产品数
    private BigDecimal productQuoteNum;// 已报价产品数
    private BigDecimal salerTotal;// 卖家报价总额
    /**
     * The ids are BigDecimal, so compare them with compareTo rather than equals, because equals
     * also checks scale and treats 5 and 5.0 as different.
     */
    private BigDecimal quoteId;// 报价单ID
    private BigDecimal memberId;// 卖家ID

    public String getMemberName() {
        return memberName;
    }

    public String getSellerProvince() {
        return sellerProvince;
    }

    public String getSellerCity() {
        return sellerCity;
    }

    public BigDecimal getProductNum() {
        return productNum;
    }

    public BigDecimal getProductQuoteNum() {
        return productQuoteNum;
    }

    public BigDecimal getSalerTotal() {
        return salerTotal;
    }

    public BigDecimal getQuoteId() {
        return quoteId;
    }

    public BigDecimal getMemberId() {
        return memberId;
    }
}
