/*
 * Login response bean that adds three values to the common BaseBean content: a picture path
 * string, the SsoMember record and an Sso3PlatForm record. Each one is independent, and any of
 * them may stay null if its setter is never called.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 登陆反回Bean
 */
public class LoginReturnBean extends BaseBean {
	
	/**
	 * Kept as a plain string; no format or existence check is applied here.
	 */
	private String picPath;
	private SsoMember member;
	private Sso3PlatForm platForm;

	public String getPicPath() {
		return picPath;
	}
	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}
	/**
	 * @return member 对象
	 */
	public SsoMember getMember() {
		return member;
	}
	/**
	 * @param member 对象
	 */
	public void setMember(SsoMember member) {
		this.member = member;
	}
	/**
	 * @return platForm 对象
	 */
	public Sso3PlatForm getPlatForm() {
		return platForm;
	}
	/**
	 * @param platForm 对象
	 */
	public void setPlatForm(Sso3PlatForm platForm) {
		this.platForm = platForm;
	}
	
	
}
