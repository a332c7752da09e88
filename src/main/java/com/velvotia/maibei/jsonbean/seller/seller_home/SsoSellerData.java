/*
 * Serializable snapshot of a seller's dashboard figures: today's and yesterday's order count, PV,
 * UV and sales total. It also holds counts of products pending listing, orders awaiting shipment
 * or payment, and refunds, plus the last update time and the seller's id and name. Numeric fields
 * are BigDecimal and stay null until set. setMemberName is the only setter that changes its input,
 * by trimming it. Every other setter stores its argument unchanged, and nothing here derives one
 * figure from another.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class SsoSellerData implements Serializable {
	/**
	 * Fixed serialization version; serialized instances stay readable after edits only while this
	 * value and a compatible field layout are kept.
	 */
	private static final long serialVersionUID = 1L;

	// 主键
	private BigDecimal dataId;

	// 今日订单数量
	private BigDecimal todayOrderNum;

	// 今日PV
	private BigDecimal todayPv;

	// 今日UV
	private BigDecimal todayUv;

	// 今日成交额
	private BigDecimal todaySellTotal;

	// 昨日订单数量
	private BigDecimal lastOrderNum;

	// 昨日PV
	private BigDecimal lastPv;

	// 昨日UV
	private BigDecimal lastUv;

	// 昨日成交额
	private BigDecimal lastSellTotal;

	// 待处理上架产品数量
	private BigDecimal upingPrtNum;

	// 待发货订单数量
	private BigDecimal waitingSendNum;

	// 待付款订单数量
	private BigDecimal watingPayNum;

	// 退款订单数量
	private BigDecimal backPrtNum;

	// 最后更新时间
	private Date updateTime;

	// 卖家id
	private BigDecimal memberId;

	// 卖家名称
	private String memberName;

	public BigDecimal getDataId() {
		return dataId;
	}

	public void setDataId(BigDecimal dataId) {
		this.dataId = dataId;
	}

	public BigDecimal getTodayOrderNum() {
		return todayOrderNum;
	}

	public void setTodayOrderNum(BigDecimal todayOrderNum) {
		this.todayOrderNum = todayOrderNum;
	}

	public BigDecimal getTodayPv() {
		return todayPv;
	}

	public void setTodayPv(BigDecimal todayPv) {
		this.todayPv = todayPv;
	}

	public BigDecimal getTodayUv() {
		return todayUv;
	}

	public void setTodayUv(BigDecimal todayUv) {
		this.todayUv = todayUv;
	}

	public BigDecimal getTodaySellTotal() {
		return todaySellTotal;
	}

	public void setTodaySellTotal(BigDecimal todaySellTotal) {
		this.todaySellTotal = todaySellTotal;
	}

	/**
	 * Yesterday's figures mirror the today fields one for one; no day-over-day change is computed
	 * here, so any comparison is up to the caller.
	 */
	public BigDecimal getLastOrderNum() {
		return lastOrderNum;
	}

	public void setLastOrderNum(BigDecimal lastOrderNum) {
		this.lastOrderNum = lastOrderNum;
	}

	public BigDecimal getLastPv() {
		return lastPv;
	}

	public void setLastPv(BigDecimal lastPv) {
		this.lastPv = lastPv;
	}

	public BigDecimal getLastUv() {
		return lastUv;
	}

	public void setLastUv(BigDecimal lastUv) {
		this.lastUv = lastUv;
	}

	public BigDecimal getLastSellTotal() {
		return lastSellTotal;
	}

	public void setLastSellTotal(BigDecimal lastSellTotal) {
		this.lastSellTotal = lastSellTotal;
	}

	public BigDecimal getUpingPrtNum() {
		return upingPrtNum;
	}

	public void setUpingPrtNum(BigDecimal upingPrtNum) {
		this.upingPrtNum = upingPrtNum;
	}

	public BigDecimal getWaitingSendNum() {
		return waitingSendNum;
	}

	public void setWaitingSendNum(BigDecimal waitingSendNum) {
		this.waitingSendNum = waitingSendNum;
	}

	public BigDecimal getWatingPayNum() {
		return watingPayNum;
	}

	public void setWatingPayNum(BigDecimal watingPayNum) {
		this.watingPayNum = watingPayNum;
	}

	public BigDecimal getBackPrtNum() {
		return backPrtNum;
	}

	public void setBackPrtNum(BigDecimal backPrtNum) {
		this.backPrtNum = backPrtNum;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public BigDecimal getMemberId() {
		return memberId;
	}

	public void setMemberId(BigDecimal memberId) {
		this.memberId = memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		// Surrounding whitespace is stripped, so "  Shop A " is stored as "Shop A". A null name
		// stays null instead of causing trim to fail.
		this.memberName = memberName == null ? null : memberName.trim();
	}
}
