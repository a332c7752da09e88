/*
 * Response bean that adds one SsoMember record to the common BaseBean content, stored and returned
 * unchanged.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 
 * ClassName: VaildateUserResultBean 
 */
public class VaildateUserResultBean extends BaseBean{
	
	private SsoMember member;

	public SsoMember getMember() {
		return member;
	}

	public void setMember(SsoMember member) {
		this.member = member;
	}
	
	

}
