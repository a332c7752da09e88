/*
 * Mutable title-and-time pair; time is plain text, not parsed as a date, so it shows exactly as
 * set.
 */
package com.velvotia.maibei.jsonbean.seller;

/**
 * 卖家消息
 */
public class SellerMessageBean {

    private String title;// 标题
    private String time;// 时间

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
