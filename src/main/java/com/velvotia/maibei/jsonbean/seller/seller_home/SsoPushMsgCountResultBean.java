/*
 * Response bean extending BaseBean with two unread-message counts, one for quotes and one for
 * applications. Both are held as String rather than numbers, so any arithmetic needs parsing
 * first.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import com.velvotia.maibei.jsonbean.BaseBean;

public class SsoPushMsgCountResultBean extends BaseBean {
	// 报价消息条数
	private String quotePushMsgCount;
	
	// 申请的消息条数
	private String applyPushMsgCount;

	public String getQuotePushMsgCount() {
		return quotePushMsgCount;
	}

	public void setQuotePushMsgCount(String quotePushMsgCount) {
		this.quotePushMsgCount = quotePushMsgCount;
	}

	public String getApplyPushMsgCount() {
		return applyPushMsgCount;
	}

	public void setApplyPushMsgCount(String applyPushMsgCount) {
		this.applyPushMsgCount = applyPushMsgCount;
	}
	
}
