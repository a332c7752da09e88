/*
 * Order counts arrive as a positional list of strings, so read them by index and parse each one
 * before doing arithmetic.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 订单数量返回Bean
 */
public class OrderCountReturnBean extends BaseBean {

    private List<String> numList;// 待付款、待收货、已完成

    public List<String> getNumList() {
        return numList;
    }
}
