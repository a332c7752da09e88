/*
 * Response bean for a list of extended quotes that adds a total count, an inquiry serial and a
 * member id to the common BaseBean content.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * @类描述：最新询单,报价,我的订单
 */
public class CmallQuoteListResultBean extends BaseBean{
	private List<CmallQuoteExtBean> cmallQuoteExtBeanList;
	private String inquirySerial;
	private String memberid;
	/**
	 * Set independently of the list, so it need not match the list's size.
	 */
	private int total;
	
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<CmallQuoteExtBean> getCmallQuoteExtBeanList() {
		return cmallQuoteExtBeanList;
	}
	public void setCmallQuoteExtBeanList(
			List<CmallQuoteExtBean> cmallQuoteExtBeanList) {
		this.cmallQuoteExtBeanList = cmallQuoteExtBeanList;
	}
	public String getInquirySerial() {
		return inquirySerial;
	}
	public void setInquirySerial(String inquirySerial) {
		this.inquirySerial = inquirySerial;
	}
	public String getMemberid() {
		return memberid;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	
}
