/*
 * Response with a total count and the list of quoted purchase entries; an absent total reads as 0
 * and an absent list as null.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 已报价采购列表返回Bean
 */
public class QuotedListReturnBean extends BaseBean {

    private int total;// 总数
    private List<QuotedListMylistBean> myList;

    public int getTotal() {
        return total;
    }

    public List<QuotedListMylistBean> getMyList() {
        return myList;
    }
}
