/*
 * Response wrapping one list of pushed messages; check it for null before iterating.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * 推送消息列表返回Bean
 */
public class SsoPushMsgListResultBean extends BaseBean {

    private List<SsoPushMsg> pushMsgList;// 本页的消息

    public List<SsoPushMsg> getPushMsgList() {
        return pushMsgList;
    }
}
