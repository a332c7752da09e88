/*
 * Seller order list response holding only the order line list, which is null when the key is
 * absent.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 卖家订单列表返回Bean
 */
public class SellerOrderListReturnBean extends BaseBean {

    private List<CmallOrderItemExtSellerBean> cmallOrderItemList;

    public List<CmallOrderItemExtSellerBean> getCmallOrderItemList() {
        return cmallOrderItemList;
    }
}
