package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

public class CmallQuoteListResultBean extends BaseBean {

	private String memberid;// 采购买家

	private String inquirySerial; // 询价单编号

	/**
	 * Holds the converted map; see MyMap.
	 */
	private MyMap myMap;

	
	/**
	 * Untyped list, so callers must cast its elements themselves.
	 */
	private List<Object> quoteList;
	
		
	// 系统返回 总共多少个报价单
	private int total;

	// 报价单列表
	private List<CmallQuoteExtBean> cmallQuoteExtBeanList;
	
	
	
	
	
	public List<Object> getQuoteList() {
		return quoteList;
	}

	public void setQuoteList(List<Object> quoteList) {
		this.quoteList = quoteList;
	}

	/**
	 * @return the myMap
	 */
	public MyMap getMyMap() {
		return myMap;
	}

	/**
	 * @param myMap
	 *            the myMap to set
	 */
	public void setMyMap(MyMap myMap) {
		this.myMap = myMap;
	}

	/**
	 * @return the cmallQuoteExtBeanList
	 */
	public List<CmallQuoteExtBean> getCmallQuoteExtBeanList() {
		return cmallQuoteExtBeanList;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	/**
	 * @param cmallQuoteExtBeanList
	 *            the cmallQuoteExtBeanList to set
	 */
	public void setCmallQuoteExtBeanList(
			List<CmallQuoteExtBean> cmallQuoteExtBeanList) {
		this.cmallQuoteExtBeanList = cmallQuoteExtBeanList;
	}

	/**
	 * @return the inquirySerial
	 */
	public String getInquirySerial() {
		return inquirySerial;
	}

	/**
	 * @param inquirySerial
	 *            the inquirySerial to set
	 */
	public void setInquirySerial(String inquirySerial) {
		this.inquirySerial = inquirySerial;
	}

	/**
	 * @return the memberid
	 */
	public String getMemberid() {
		return memberid;
	}

	/**
	 * @param memberid
	 *            the memberid to set
	 */
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}

	

}
