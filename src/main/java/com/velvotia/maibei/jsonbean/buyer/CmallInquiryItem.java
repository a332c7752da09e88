/*
 * Read-only view of one buyer inquiry line: model, spec, voltage, quantity with unit, delivery
 * days and requirement text.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 询价单条目
 */
public class CmallInquiryItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String inquiryModel;// 型号
    private String inquirySpec;// 规格
    private String inquiryVoltage;// 电压
    private BigDecimal num;// 数量
    private String unit;// 单位
    /**
     * Integer rather than int, so an absent delivery value stays null instead of becoming 0; unbox
     * it only after a null check.
     */
    private Integer deliver;// 发货天数
    private String require;// 要求

    public String getInquiryModel() {
        return inquiryModel;
    }

    public String getInquirySpec() {
        return inquirySpec;
    }

    public String getInquiryVoltage() {
        return inquiryVoltage;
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

    public String getRequire() {
        return require;
    }
}
