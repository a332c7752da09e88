/*
 * Response with a total count and the list of product applications; the list is null when absent
 * and the total is 0.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 产品申请列表返回Bean
 */
public class CmallProductApplicatonListResutBean extends BaseBean {

    private int total;// 总数
    private List<CmallProductApplication> applist;

    public int getTotal() {
        return total;
    }

    public List<CmallProductApplication> getApplist() {
        return applist;
    }
}
