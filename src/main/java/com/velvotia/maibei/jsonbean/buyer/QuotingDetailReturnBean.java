/*
 * Response listing the companies that have quoted and their prices; nothing here ties total to the
 * size of the list.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 报价中询价单详情返回Bean：已报价商家及其报价
 */
public class QuotingDetailReturnBean extends BaseBean {

    private int total;// 已报价商家数
    private List<QuoteListItemPriceBean> myList;

    public int getTotal() {
        return total;
    }

    public List<QuoteListItemPriceBean> getMyList() {
        return myList;
    }
}
