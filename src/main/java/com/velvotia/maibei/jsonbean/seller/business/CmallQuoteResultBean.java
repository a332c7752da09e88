/*
 * Quote detail response that pairs the quote data with the server's current time; both are null
 * when absent from the data.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.Date;

/**
 * 报价单详情返回Bean
 */
public class CmallQuoteResultBean extends BaseBean {

    private CmallQuoteExtBean cmallQuoteExtBean;
    private Date nowdate;// 服务器当前时间

    public CmallQuoteExtBean getCmallQuoteExtBean() {
        return cmallQuoteExtBean;
    }

    public Date getNowdate() {
        return nowdate;
    }
}
