/*
 * Extends CmallInquiry with its list of CmallInquiryItem lines, so one serializable object carries
 * an inquiry together with its items. The list reference is kept as given, without copying or null
 * checks.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.util.List;

/**
  * 类名称: CmallInquiryAndItemBean
  */
public class CmallInquiryAndItemBean extends CmallInquiry implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	private List<CmallInquiryItem> items;

	public List<CmallInquiryItem> getItems() {
	
		return items;
	}

	public void setItems(List<CmallInquiryItem> items) {
	
		this.items = items;
	}
	
}
