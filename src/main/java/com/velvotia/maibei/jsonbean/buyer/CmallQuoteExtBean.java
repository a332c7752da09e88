/*
 * Serializable quote bean that extends CmallInquiryQuote with status, contact, date, visibility
 * and serial fields, plus the list of per-inquiry CmallInquiryQuoteExtBean entries under the
 * quote. Every accessor is a plain field read or write with no validation. The Date fields and the
 * nested list are handed out as the stored instances, so changes made through a getter change this
 * bean. inquiryItemLength is stored on its own and is never derived from the list's size, so the
 * two agree only if whoever fills the bean sets both.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * @Description: (采购单bean)
 */
public class CmallQuoteExtBean extends CmallInquiryQuote implements Serializable {

	/**
	 * Fixed serialVersionUID: older serialized quotes stay readable only while the fields remain
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String quoteStatus;// 状态
	private String description;// 客服验证失败备注
	private String address;// 联系地址
	private Date effectDate;// 有效期
	private Date quoteEndDate;// 报价单到期时间
	private Date expireDate;// 询价单到期时间
	/**
	 * The comment gives 0 and 1 as the meaningful values, but the setter accepts any int
	 * unchecked.
	 */
	private int isOpen;// 0 公开 1不公开
	private String inquirySerial;// 采购单单号
	private BigDecimal second;
	private String auditName;//联系人
	private String auditMobile;//联系电话
	/**
	 * 该采购单下采购询价单数量
	 */
	private int inquiryItemLength;

	/**
	 * 该报价单下具体询价单
	 */
	private List<CmallInquiryQuoteExtBean> cmallInquiryQuoteExtBean;
	
	public String getQuoteStatus() {
		return quoteStatus;
	}

	public void setQuoteStatus(String quoteStatus) {
		this.quoteStatus = quoteStatus;
	}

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

	/**
	 * Returns the stored count, not cmallInquiryQuoteExtBean.size(); the value is whatever was
	 * last set.
	 */
	public int getInquiryItemLength() {
		return inquiryItemLength;
	}

	public void setInquiryItemLength(int inquiryItemLength) {
		this.inquiryItemLength = inquiryItemLength;
	}

	/**
	 * The list is returned as stored and stays null until it is set.
	 */
	public List<CmallInquiryQuoteExtBean> getCmallInquiryQuoteExtBean() {
		return cmallInquiryQuoteExtBean;
	}

	public void setCmallInquiryQuoteExtBean(List<CmallInquiryQuoteExtBean> cmallInquiryQuoteExtBean) {
		this.cmallInquiryQuoteExtBean = cmallInquiryQuoteExtBean;
	}

}
