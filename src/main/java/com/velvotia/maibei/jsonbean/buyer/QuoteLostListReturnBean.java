/*
 * Response holding a total count and the list of not-won purchase entries; the list is null, not
 * empty, when the key is missing.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 未中标采购列表返回Bean
 */
public class QuoteLostListReturnBean extends BaseBean {

    private int total;// 总数
    private List<QuoteLostListMylistBean> myList;

    public int getTotal() {
        return total;
    }

    public List<QuoteLostListMylistBean> getMyList() {
        return myList;
    }
}
