/*
 * Seller-side inquiry line with its inquiry and line ids, the item model, spec, voltage, feature
 * and requirement, quantity, unit and delivery days.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 询价单条目
 */
public class CmallInquiryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal inquiryId;// 询价单id
    /**
     * The seller quote line type in this package carries ids with the same names and types, so the
     * two can be matched by value. Use compareTo for that, because BigDecimal equals also checks
     * scale.
     */
    private BigDecimal inquiryItemId;// 询价单条目id
    private String inquiryModel;// 型号
    private String inquirySpec;// 规格
    private String inquiryVoltage;// 电压
    private String inquiryFeature;// 特征
    private String require;// 要求
    private BigDecimal num;// 数量
    private String unit;// 单位
    /**
     * Integer, so it is null when absent rather than 0.
     */
    private Integer deliver;// 发货天数

    public BigDecimal getInquiryId() {
        return inquiryId;
    }

    public BigDecimal getInquiryItemId() {
        return inquiryItemId;
    }

    public String getInquiryModel() {
        return inquiryModel;
    }

    public String getInquirySpec() {
        return inquirySpec;
    }

    public String getInquiryVoltage() {
        return inquiryVoltage;
    }

    public String getInquiryFeature() {
        return inquiryFeature;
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
}
