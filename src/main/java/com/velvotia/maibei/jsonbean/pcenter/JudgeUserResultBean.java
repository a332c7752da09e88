/*
 * Response bean that carries one JudgeUserBean alongside the common BaseBean content, set and read
 * through plain accessors.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import com.velvotia.maibei.jsonbean.BaseBean;

/**
 * 用户是否存在
 */
public class JudgeUserResultBean extends BaseBean {
	
	private JudgeUserBean judgeUserBean;

	public JudgeUserBean getJudgeUserBean() {
		return judgeUserBean;
	}

	public void setJudgeUserBean(JudgeUserBean judgeUserBean) {
		this.judgeUserBean = judgeUserBean;
	}
	
}
