/*
 * One product application, holding its text, submission time and an int status that reads 0 when
 * the key is absent.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;
import java.util.Date;

/**
 * 产品申请
 */
public class CmallProductApplication implements Serializable {

    private static final long serialVersionUID = 1L;

    private String applicationContent;// 申请内容
    private Date createDate;// 申请时间
    private int status;// 处理状态

    public String getApplicationContent() {
        return applicationContent;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public int getStatus() {
        return status;
    }
}
