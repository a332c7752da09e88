/*
 * Carries the parameters of a request to list a quoted product, pairing inquiry and quote
 * identifiers with the model, voltage, spec, delivery date and remark being applied for. The only
 * constructor fills the four descriptive fields. The four identifiers and the remark stay null
 * until their setters are called. No setter checks or derives anything, so whatever is set is what
 * the getters return.
 */
package com.velvotia.maibei.jsonbean.seller.nativebean;

import java.util.Date;

/**
 * 申请上架适配器传递参数bean
 */
public class ApplyPrtQuoteBean {
	// 询价单id
	private String inquiryId;
	// 报价单id
	private String quoteId;
	// 申请上架型号
	private String applyModel;
	// 申请上架电压
	private String applyVoltage;
	// 申请上架封装
	private String applySpec;
	// 询价表id
	private String inquiryItemId;
	// 报价表id
	private String quoteItemId;
	
	/**
	 * Delivery date; the only non-String field, and the only one outside the descriptive trio that
	 * the constructor fills.
	 */
	private Date deliverDate;
	
	// 申请上架内容   备注
	private String applicationContent;

	/**
	 * inquiryId, quoteId, inquiryItemId, quoteItemId and applicationContent are left null here and
	 * must be set afterwards if the request needs them.
	 */
	public ApplyPrtQuoteBean(String applyModel, String applyVoltage,
			String applySpec,Date deliverDate) {
		this.applyModel = applyModel;
		this.applyVoltage = applyVoltage;
		this.applySpec = applySpec;
		this.deliverDate=deliverDate;
	}

	public String getQuoteId() {
		return quoteId;
	}

	public void setQuoteId(String quoteId) {
		this.quoteId = quoteId;
	}

	public String getApplySpec() {
		return applySpec;
	}

	public void setApplySpec(String applySpec) {
		this.applySpec = applySpec;
	}

	public String getInquiryItemId() {
		return inquiryItemId;
	}

	public void setInquiryItemId(String inquiryItemId) {
		this.inquiryItemId = inquiryItemId;
	}

	public String getApplyVoltage() {
		return applyVoltage;
	}

	public void setApplyVoltage(String applyVoltage) {
		this.applyVoltage = applyVoltage;
	}
	
	public String getApplicationContent() {
		return applicationContent;
	}

	public void setApplicationContent(String applicationContent) {
		this.applicationContent = applicationContent;
	}

	public String getApplyModel() {
		return applyModel;
	}

	public void setApplyModel(String applyModel) {
		this.applyModel = applyModel;
	}

	public String getInquiryId() {
		return inquiryId;
	}

	public void setInquiryId(String inquiryId) {
		this.inquiryId = inquiryId;
	}

	public String getQuoteItemId() {
		return quoteItemId;
	}

	public void setQuoteItemId(String quoteItemId) {
		this.quoteItemId = quoteItemId;
	}

	public Date getDeliverDate() {
		return deliverDate;
	}

	public void setDeliverDate(Date deliverDate) {
		this.deliverDate = deliverDate;
	}
}
