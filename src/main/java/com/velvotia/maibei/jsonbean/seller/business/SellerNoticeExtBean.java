/*
 * Holds two CmallOrder values, named quoted and lost, which SellerNoticeReturnBean exposes as its
 * resultMap; each is set and read independently.
 */
package com.velvotia.maibei.jsonbean.seller.business;

/**
  * 类名称: SellerNoticeExtBean
  */
public class SellerNoticeExtBean {

	private CmallOrder quoted;
	private CmallOrder lost;

	public CmallOrder getQuoted() {
	
		return quoted;
	}

	public void setQuoted(CmallOrder quoted) {
	
		this.quoted = quoted;
	}

	public CmallOrder getLost() {
	
		return lost;
	}

	public void setLost(CmallOrder lost) {
	
		this.lost = lost;
	}

}
