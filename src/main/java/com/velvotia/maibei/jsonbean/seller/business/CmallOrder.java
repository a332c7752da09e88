/*
 * Order record with a serial and confirmation time from the data, plus a notice type that only
 * client code sets.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单
 */
public class CmallOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String serial;// 订单号
    /**
     * Parsed with JsonBeanRequest's date pattern when read through it.
     */
    private Date confrimDate;// 确认时间
    private String noticeType;// 公告类型，客户端设置

    public String getSerial() {
        return serial;
    }

    public Date getConfrimDate() {
        return confrimDate;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }
}
