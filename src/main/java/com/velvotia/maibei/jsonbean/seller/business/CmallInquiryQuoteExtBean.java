/*
 * Pairs one inquiry item with the seller's matching quote item, plus a flag state and a delivery
 * date, so a quote can list per-item results. CmallQuoteExtBean holds these in a list and derives
 * its win count, win total and quote count from them.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.util.Date;

/**
  * 类名称: CmallInquiryQuoteExtBean
  */
public class CmallInquiryQuoteExtBean implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private CmallInquiryItem cmallInquiryItem;
	private CmallInquiryQuoteItem cmallInquiryQuoteItem;
	/**
	 * CmallQuoteExtBean treats an entry as won only when this string equals "4" exactly, so any
	 * other value, or null, is not counted.
	 */
	private String flagState;
	private Date deliverDate;

	public String getFlagState() {
	
		return flagState;
	}

	public void setFlagState(String flagState) {
	
		this.flagState = flagState;
	}

	public Date getDeliverDate() {
	
		return deliverDate;
	}

	public void setDeliverDate(Date deliverDate) {
	
		this.deliverDate = deliverDate;
	}

	public CmallInquiryItem getCmallInquiryItem() {
	
		return cmallInquiryItem;
	}

	public void setCmallInquiryItem(CmallInquiryItem cmallInquiryItem) {
	
		this.cmallInquiryItem = cmallInquiryItem;
	}

	public CmallInquiryQuoteItem getCmallInquiryQuoteItem() {
	
		return cmallInquiryQuoteItem;
	}

	public void setCmallInquiryQuoteItem(CmallInquiryQuoteItem cmallInquiryQuoteItem) {
	
		this.cmallInquiryQuoteItem = cmallInquiryQuoteItem;
	}

}
