/*
 * Response bean that adds one SellerNoticeExtBean, named resultMap, to the common BaseBean
 * content.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import com.velvotia.maibei.jsonbean.BaseBean;

public class SellerNoticeReturnBean extends BaseBean {

	private SellerNoticeExtBean resultMap;

	public SellerNoticeExtBean getResultMap() {

		return resultMap;
	}

	public void setResultMap(SellerNoticeExtBean resultMap) {

		this.resultMap = resultMap;
	}

}
