package com.velvotia.maibei.jsonbean.seller.seller_home;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 推送消息列表返回Bean
 */
public class SsoPushMsgListResultBean extends BaseBean {
}
