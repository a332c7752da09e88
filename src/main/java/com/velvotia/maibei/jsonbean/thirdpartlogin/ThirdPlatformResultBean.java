/*
 * Result of a third-party login, extending BaseBean with a platform user record and a member
 * record. Both start null and are set independently, so either may be absent when read.
 */
package com.velvotia.maibei.jsonbean.thirdpartlogin;

import com.velvotia.maibei.jsonbean.BaseBean;
import com.velvotia.maibei.jsonbean.pcenter.Sso3PlatForm;
import com.velvotia.maibei.jsonbean.pcenter.SsoMember;

/**
 * 第三方登录结果bean
 */
public class ThirdPlatformResultBean extends BaseBean {

	// 四方登录（微信，QQ,新浪微博）平台用户表
	private Sso3PlatForm platFormInfo;

	// 用户表
	private SsoMember ssoMember;

	public Sso3PlatForm getPlatFormInfo() {
		return platFormInfo;
	}

	public void setPlatFormInfo(Sso3PlatForm platFormInfo) {
		this.platFormInfo = platFormInfo;
	}

	public SsoMember getSsoMember() {
		return ssoMember;
	}

	public void setSsoMember(SsoMember ssoMember) {
		this.ssoMember = ssoMember;
	}
}
