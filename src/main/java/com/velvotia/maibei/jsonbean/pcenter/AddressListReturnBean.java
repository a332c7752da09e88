/*
 * Response bean that adds a list of member addresses to the common BaseBean content; the list
 * reference is stored and returned exactly as given.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

/**
 * @类描述：地址列表
 */
public class AddressListReturnBean extends BaseBean {
	
	private List<SsoMemberAddress> memberAddressList;

	public List<SsoMemberAddress> getMemberAddressList() {
		return memberAddressList;
	}

	public void setMemberAddressList(List<SsoMemberAddress> memberAddressList) {
		this.memberAddressList = memberAddressList;
	}
	
	

}
