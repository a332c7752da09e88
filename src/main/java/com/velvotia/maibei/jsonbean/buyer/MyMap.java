/*
 * Wrapper holding one list of CmallInquiryQuoteItem objects, which the getter returns and the
 * setter replaces as the same instance.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.util.List;

/**
 * 这个类用于接收经过转换以后的map
 */
public class MyMap {
	
	private List<CmallInquiryQuoteItem> item;


	public List<CmallInquiryQuoteItem> getItem() {
		return item;
	}

	public void setItem(List<CmallInquiryQuoteItem> item) {
		this.item = item;
	}
	
	
	

}
