/*
 * Order list response with an int total, which reads 0 when absent, and the order line list, which
 * is null when absent.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 订单列表返回Bean
 */
public class OrderListReturnBean extends BaseBean {

    private int total;// 总数
    private List<CmallOrderItemListBean> cmallOrderItemList;

    public int getTotal() {
        return total;
    }

    public List<CmallOrderItemListBean> getCmallOrderItemList() {
        return cmallOrderItemList;
    }
}
