/*
 * Seller-side order view holding the order's order items, its create and confirm dates, and three
 * payment amounts kept as strings. Two derived getters read the item list, so it must be set
 * before either is called.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
  * 类名称: CmallOrderItemExtBean
  */
public class CmallOrderItemExtBean implements Serializable {

	private String endpay;
	
	private Date createdate;//创建时间
	
	private String fullpay;//全款

	private String beginpay;//定金
	
	private Date confirmdate;//确认时间
	
	private List<CmallOrderItem> item;

	public List<CmallOrderItem> getItem() {
	
		return item;
	}

	public void setItem(List<CmallOrderItem> item) {
	
		this.item = item;
	}

	public Date getConfirmdate() {
	
		return confirmdate;
	}

	public void setConfirmdate(Date confirmdate) {
	
		this.confirmdate = confirmdate;
	}

	public Date getCreatedate() {
	
		return createdate;
	}

	public void setCreatedate(Date createdate) {
	
		this.createdate = createdate;
	}

	public String getEndpay() {
	
		return endpay;
	}

	public void setEndpay(String endpay) {
	
		this.endpay = endpay;
	}

	public String getFullpay() {
	
		return fullpay;
	}

	public void setFullpay(String fullpay) {
	
		this.fullpay = fullpay;
	}

	public String getBeginpay() {
	
		return beginpay;
	}

	public void setBeginpay(String beginpay) {
	
		this.beginpay = beginpay;
	}
	/**
	 * Joins every non-null require text, adding a newline after each one except the one at the
	 * last index. For example, requires "a", null, "b" give "a\nb", while "a", "b", null give
	 * "a\nb\n". An empty list gives "", and a null list throws.
	 */
	public String getRequireContent(){
		String content = "";
		for(int i = 0 ; i<item.size() ; i++){
			if(item.get(i).getRequire() != null){
				content += item.get(i).getRequire();
				if(i != item.size() - 1){
					content += "\n";
				}
			}
		}
		return content;
	}

	/**
	 * Sums getSalerTotal over all items with BigDecimal.add, starting from zero, so an empty list
	 * yields 0. Every item needs a non-null seller total, because add throws on null.
	 */
	public BigDecimal getItemsSellerTotal() {
		BigDecimal total = BigDecimal.ZERO;
		for (CmallOrderItem i: item) {
			total = total.add(i.getSalerTotal());
		}
		return total;
	}
}
