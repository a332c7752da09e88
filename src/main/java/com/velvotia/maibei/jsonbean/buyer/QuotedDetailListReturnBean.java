package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * @Description: (已报价商家列表)
 */
public class QuotedDetailListReturnBean extends BaseBean {
	
	// 已报价商家列表
	private List<CmallInquiryQuote> myList;
	
	// 已报价商家总数
	private int total;

	/**
	 * @return the myList
	 */
	public List<CmallInquiryQuote> getMyList() {
		return myList;
	}

	/**
	 * @param myList the myList to set
	 */
	public void setMyList(List<CmallInquiryQuote> myList) {
		this.myList = myList;
	}

	/**
	 * @return the total
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * @param total the total to set
	 */
	public void setTotal(int total) {
		this.total = total;
	}

	

}
