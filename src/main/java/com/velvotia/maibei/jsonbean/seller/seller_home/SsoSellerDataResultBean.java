/*
 * Response wrapper extending BaseBean that carries one SsoSellerData snapshot, null until
 * setSsoSellerData is called.
 */
package com.velvotia.maibei.jsonbean.seller.seller_home;

import com.velvotia.maibei.jsonbean.BaseBean;

public class SsoSellerDataResultBean extends BaseBean {
	private SsoSellerData ssoSellerData;

	public SsoSellerData getSsoSellerData() {
		return ssoSellerData;
	}

	public void setSsoSellerData(SsoSellerData ssoSellerData) {
		this.ssoSellerData = ssoSellerData;
	}
}
