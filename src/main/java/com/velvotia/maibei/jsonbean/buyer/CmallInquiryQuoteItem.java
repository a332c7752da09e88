/*
 * Read-only line of a seller's quote as the buyer sees it: seller name, item model, spec and
 * voltage, quantity, unit and seller unit price.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 报价单条目
 */
public class CmallInquiryQuoteItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String memberName;// 卖家公司名称
    /**
     * With Gson's default field-name mapping these names are the JSON keys, so renaming a field
     * stops it being filled.
     */
    private String inqueryModel;// 型号
    private String inquerySpec;// 规格
    private String inqueryVoltage;// 电压
    private BigDecimal num;// 数量
    private String unit;// 单位
    private BigDecimal salerPrice;// 卖家单价

    public String getMemberName() {
        return memberName;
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

    public BigDecimal getNum() {
        return num;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getSalerPrice() {
        return salerPrice;
    }
}
