/*
 * Response wrapper extending BaseBean that adds a map from string keys to BigDecimal figures, null
 * until setResultMap is called.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.math.BigDecimal;
import java.util.Map;

public class SellerDataReturnBean extends BaseBean {
	
	private Map<String, BigDecimal> resultMap;

	public Map<String, BigDecimal> getResultMap() {
		return resultMap;
	}

	public void setResultMap(Map<String, BigDecimal> resultMap) {
		this.resultMap = resultMap;
	}
}
