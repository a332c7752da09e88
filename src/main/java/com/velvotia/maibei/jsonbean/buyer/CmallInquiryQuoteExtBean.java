/*
 * Serializable data holder that pairs an inquiry item with its quote item and adds a validity flag
 * string and a delivery date. Every accessor reads or writes its field directly, with no checks
 * and no copying.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.util.Date;

/**
 * @Description: (采购单明细bean)
 */
public class CmallInquiryQuoteExtBean implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible; changing it makes deserializing earlier data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 报价单下询价单有效性标识 0 有效1无效
	 */
	private String flagState;// 正常为空

	private Date deliverDate;//到货期限

	private CmallInquiryItem cmallInquiryItem;

	private CmallInquiryQuoteItem cmallInquiryQuoteItem;

	public String getFlagState() {
		return flagState;
	}

	public void setFlagState(String flagState) {
		this.flagState = flagState;
	}

	/**
	 * @return the deliverDate
	 */
	public Date getDeliverDate() {
		// Returns the stored mutable Date itself, so a caller that changes it also changes this
		// bean.
		return deliverDate;
	}

	/**
	 * @param deliverDate the deliverDate to set
	 */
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
