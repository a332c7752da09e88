/*
 * Response with a total count and the in-progress purchase entries; check the list for null before
 * iterating it.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 报价中采购列表返回Bean
 */
public class QuotingListReturnBean extends BaseBean {

    private int total;// 总数
    private List<QuotingListMylistBean> myList;

    public int getTotal() {
        return total;
    }

    public List<QuotingListMylistBean> getMyList() {
        return myList;
    }
}
