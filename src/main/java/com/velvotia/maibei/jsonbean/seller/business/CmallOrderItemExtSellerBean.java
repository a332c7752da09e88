/*
 * Seller-side order view holding the order items, a create date, three BigDecimal amounts and an
 * inquiry serial. Three getters derive text and a total from the item list, so the list must be
 * set before any of them is called; a null list throws.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.buyer.CmallOrderItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
  * 类名称: CmallOrderItemExtSellerBean
  */
public class CmallOrderItemExtSellerBean implements Serializable {

	private Date createdate;//创建时间
	
	private BigDecimal endAmount;//尾款基础报价
	
	private BigDecimal secondAmount;//当前特价
	
	private BigDecimal beginamount;//定金基础报价
	
	private String inquiryserial;//询单单号

	private List<CmallOrderItem> item;

	public List<CmallOrderItem> getItem() {
	
		return item;
	}

	public void setItem(List<CmallOrderItem> item) {
	
		this.item = item;
	}

	public Date getCreatedate() {
	
		return createdate;
	}

	public void setCreatedate(Date createdate) {
	
		this.createdate = createdate;
	}

	public BigDecimal getEndAmount() {
	
		return endAmount;
	}

	public void setEndAmount(BigDecimal endAmount) {
	
		this.endAmount = endAmount;
	}

	public BigDecimal getSecondAmount() {
	
		return secondAmount;
	}

	public void setSecondAmount(BigDecimal secondAmount) {
	
		this.secondAmount = secondAmount;
	}

	public BigDecimal getBeginamount() {
	
		return beginamount;
	}

	public void setBeginamount(BigDecimal beginamount) {
	
		this.beginamount = beginamount;
	}

	public String getInquiryserial() {
	
		return inquiryserial;
	}

	public void setInquiryserial(String inquiryserial) {
	
		this.inquiryserial = inquiryserial;
	}
	
	/**
	 * Joins the non-null require texts, adding a newline after each one except the one at the last
	 * index. For example, "a", null, "b" gives "a\nb", while "a", "b", null gives "a\nb\n".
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
	 * Builds one "model spec voltage" line per item, with null parts replaced by empty text, so an
	 * item with all three null gives two spaces. It then joins at most the first four lines with
	 * newlines.
	 */
	public String getItemContent(){
		String content = "";
		List<String> contentList = new ArrayList<String>();
		for(CmallOrderItem i:item){
			String s = (i.getModel() == null? "":i.getModel())+" "+(i.getSpec()==null?"":i.getSpec())+" "+(i.getVoltage()==null?"":i.getVoltage());
			contentList.add(s);
		}
		// show at most four lines
		int count = 4;
		// Limits the count to the list size so get never runs past the end. Six items give four
		// lines joined by three newlines, two items give two lines, and an empty list gives "".
		if(contentList.size()<=count){
			count = contentList.size();
		}
		for(int j = 0 ; j < count ; j++){
			content += contentList.get(j);
			if(j != count -1){
				content += "\n";
			}
		}
		return content;
	}

	/**
	 * Adds up getSalerTotal over all items, starting from zero. An empty list returns 0, and a
	 * null seller total makes BigDecimal.add throw.
	 */
	public BigDecimal getItemsSellerTotal() {
		BigDecimal total = BigDecimal.ZERO;
		for (CmallOrderItem i: item) {
			total = total.add(i.getSalerTotal());
		}
		return total;
	}
}
