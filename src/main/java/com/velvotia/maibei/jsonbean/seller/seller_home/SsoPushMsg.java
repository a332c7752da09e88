/*
 * One pushed message, with a type code, a push time parsed as a Date and the message text, all
 * read-only.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import java.util.Date;

/**
 * 推送消息
 */
public class SsoPushMsg {

    private String type;// 消息类型
    private Date pushDate;// 推送时间
    private String msgContent;// 消息内容

    public String getType() {
        return type;
    }

    public Date getPushDate() {
        return pushDate;
    }

    public String getMsgContent() {
        return msgContent;
    }
}
