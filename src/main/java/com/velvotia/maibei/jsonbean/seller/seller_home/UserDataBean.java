/*
 * Name and value pair for seller home figures; both are set once in the constructor and have no
 * setters.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import java.math.BigDecimal;

/**
 * 卖家首页数据项
 */
public class UserDataBean {

    private String name;// 名称
    private BigDecimal num;// 数值

    public UserDataBean(String name, BigDecimal num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public BigDecimal getNum() {
        return num;
    }
}
