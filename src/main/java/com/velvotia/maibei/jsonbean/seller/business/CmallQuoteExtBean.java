/*
 * Extends a CmallInquiryQuote with inquiry details (serial, dates, addresses, auditor contact,
 * open flag) and a list of per-item CmallInquiryQuoteExtBean entries. Three methods walk that
 * list. getWinCount counts entries whose flag state is "4", getWinDeal sums the seller totals of
 * those same entries, and getQuoteCount counts entries carrying a non-zero seller price. The list
 * must be set before any of them is called, since each loops over it directly and a null list
 * throws. The three int counters at the end are plain stored values and are not tied to these
 * computed results.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
  * 类名称: CmallQuoteExtBean
  */
public class CmallQuoteExtBean extends CmallInquiryQuote implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private String inquirySerial;
	private BigDecimal second;
	private Date effectDate;
	private Date quoteEndDate;
	private Date expireDate;
	private String auditName;
	private String auditMobile;
	private int inquiryItemLength;//询单条目数量
	private String address;
	private Date serviceDate;
	
	public Date getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(Date serviceDate) {
		this.serviceDate = serviceDate;
	}

	public String getQuoteStatus() {
		return quoteStatus;
	}

	public void setQuoteStatus(String quoteStatus) {
		this.quoteStatus = quoteStatus;
	}

	/**
	 * Plain stored string, declared between its accessors; this class does not derive or check it.
	 */
	private String quoteStatus;
	public String getDescription() {
	
		return description;
	}

	public void setDescription(String description) {
	
		this.description = description;
	}

	public String getAddress() {
	
		return address;
	}

	public void setAddress(String address) {
	
		this.address = address;
	}

	private String description;

	public Date getEffectDate() {
	
		return effectDate;
	}

	public void setEffectDate(Date effectDate) {
	
		this.effectDate = effectDate;
	}

	public Date getQuoteEndDate() {
	
		return quoteEndDate;
	}

	public void setQuoteEndDate(Date quoteEndDate) {
	
		this.quoteEndDate = quoteEndDate;
	}

	public Date getExpireDate() {
	
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
	
		this.expireDate = expireDate;
	}

	public int getIsOpen() {
	
		return isOpen;
	}

	public void setIsOpen(int isOpen) {
	
		this.isOpen = isOpen;
	}

	private int isOpen;//是否开标

	private String receiveAddress;
	public String getReceiveAddress() {
	
		return receiveAddress;
	}

	public void setReceiveAddress(String receiveAddress) {
	
		this.receiveAddress = receiveAddress;
	}

	public String getInquirySerial() {
	
		return inquirySerial;
	}

	public void setInquirySerial(String inquirySerial) {
	
		this.inquirySerial = inquirySerial;
	}

	public BigDecimal getSecond() {
	
		return second;
	}

	public void setSecond(BigDecimal second) {
	
		this.second = second;
	}

	public String getAuditName() {
	
		return auditName;
	}

	public void setAuditName(String auditName) {
	
		this.auditName = auditName;
	}

	public String getAuditMobile() {
	
		return auditMobile;
	}

	public void setAuditMobile(String auditMobile) {
	
		this.auditMobile = auditMobile;
	}

	public int getInquiryItemLength() {
	
		return inquiryItemLength;
	}

	public void setInquiryItemLength(int inquiryItemLength) {
	
		this.inquiryItemLength = inquiryItemLength;
	}

	public List<CmallInquiryQuoteExtBean> getCmallInquiryQuoteExtBean() {
	
		return cmallInquiryQuoteExtBean;
	}

	public void setCmallInquiryQuoteExtBean(List<CmallInquiryQuoteExtBean> cmallInquiryQuoteExtBean) {
	
		this.cmallInquiryQuoteExtBean = cmallInquiryQuoteExtBean;
	}

	/**
	 * Per-item quote entries that the three derived methods below iterate over.
	 */
	private List<CmallInquiryQuoteExtBean> cmallInquiryQuoteExtBean;
	
	/**
	 * Counts entries whose getFlagState equals "4" by string comparison, so a null flag is simply
	 * skipped. For example, flags "4", "2", "4" give 2.
	 */
	public int getWinCount(){
		int count = 0;
		for(CmallInquiryQuoteExtBean bean:cmallInquiryQuoteExtBean){
			
			if("4".equals(bean.getFlagState())){
				count++;
			}
			
		}
		return count;
	}
	/**
	 * Adds the seller total of each entry whose flag is "4", starting from zero. Such entries must
	 * have a non-null quote item and a non-null total, otherwise the call chain or add throws.
	 */
	public BigDecimal getWinDeal(){
		BigDecimal total = BigDecimal.ZERO;
		for(CmallInquiryQuoteExtBean bean:cmallInquiryQuoteExtBean){
			
			if("4".equals(bean.getFlagState())){
				total = total.add(bean.getCmallInquiryQuoteItem().getSalerTotal());
			}
		}
		return total;
	}
	/**
	 * Counts entries that have a quote item with a non-null seller price whose toString is not
	 * exactly "0". The check compares text, so a price printed as "0" is excluded while one
	 * printed differently is counted.
	 */
	public int getQuoteCount(){
		int count = 0;
		for(CmallInquiryQuoteExtBean bean:cmallInquiryQuoteExtBean){
			if(bean.getCmallInquiryQuoteItem() != null&&bean.getCmallInquiryQuoteItem().getSalerPrice() != null&&!"0".equals(bean.getCmallInquiryQuoteItem().getSalerPrice().toString())){
				count++;
			}
		}
		return count;
	}


	/**
	 * Stored counters set from outside; nothing in this class computes or checks them against the
	 * list above.
	 */
	private int hasBiddingNum;
	private int inquiryItemNum;
	private int sellerQuoteNum;

	public int getHasBiddingNum() {
	
		return hasBiddingNum;
	}

	public void setHasBiddingNum(int hasBiddingNum) {
	
		this.hasBiddingNum = hasBiddingNum;
	}

	public int getInquiryItemNum() {
	
		return inquiryItemNum;
	}

	public void setInquiryItemNum(int inquiryItemNum) {
	
		this.inquiryItemNum = inquiryItemNum;
	}

	public int getSellerQuoteNum() {
	
		return sellerQuoteNum;
	}

	public void setSellerQuoteNum(int sellerQuoteNum) {
	
		this.sellerQuoteNum = sellerQuoteNum;
	}

}
