/*
 * Read-only buyer order line joining the order, the quote it came from and the seller, with item
 * details, buyer and seller prices and subtotals, and shipped and unshipped quantities. No value
 * in this class is computed from another.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 订单条目
 */
public class CmallOrderItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal orderId;// 订单id
    private BigDecimal quoteId;// 报价单id
    private BigDecimal memberId;// 卖家id
    private String memberName;// 卖家公司名称
    /**
     * Parsed with the date pattern of JsonBeanRequest's Gson when read through it.
     */
    private Date createDate;// 创建时间
    private Integer deliver;// 发货天数
    private String model;// 型号
    private String spec;// 规格
    private String voltage;// 电压
    private String require;// 要求
    private BigDecimal num;// 数量
    private String unit;// 单位
    /**
     * Buyer and seller prices are separate fields, and nothing here derives a subtotal from price
     * times num, so each total is used as delivered.
     */
    private BigDecimal buyerPrice;// 买家单价
    private BigDecimal buyerTotal;// 买家小计
    private BigDecimal salerPrice;// 卖家单价
    private BigDecimal salerTotal;// 卖家小计
    /**
     * The class does not tie these counts to num: with num 10 and 4 shipped, 6 unshipped appears
     * only if the data says so.
     */
    private BigDecimal shippedHasNum;// 已发货数量
    private BigDecimal shippedLastestNum;// 未发货数量

    public BigDecimal getOrderId() {
        return orderId;
    }

    public BigDecimal getQuoteId() {
        return quoteId;
    }

    public BigDecimal getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Integer getDeliver() {
        return deliver;
    }

    public String getModel() {
        return model;
    }

    public String getSpec() {
        return spec;
    }

    public String getVoltage() {
        return voltage;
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

    public BigDecimal getBuyerPrice() {
        return buyerPrice;
    }

    public BigDecimal getBuyerTotal() {
        return buyerTotal;
    }

    public BigDecimal getSalerPrice() {
        return salerPrice;
    }

    public BigDecimal getSalerTotal() {
        return salerTotal;
    }

    public BigDecimal getShippedHasNum() {
        return shippedHasNum;
    }

    public BigDecimal getShippedLastestNum() {
        return shippedLastestNum;
    }
}
