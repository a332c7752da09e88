/*
 * One company's quoted price, kept as a string, so parse it before comparing or summing.
 */
package com.velvotia.maibei.jsonbean.buyer;

/**
 * 报价条目价格
 */
public class QuoteListItemPriceBean {

    private String company;// 公司名称
    private String price;// 价格

    public String getCompany() {
        return company;
    }

    public String getPrice() {
        return price;
    }
}
