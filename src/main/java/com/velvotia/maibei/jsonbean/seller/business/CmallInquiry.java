/*
 * Serializable inquiry type that declares no fields of its own.
 */
package com.velvotia.maibei.jsonbean.seller.business;

import java.io.Serializable;

/**
 * 询价单
 */
public class CmallInquiry implements Serializable {

    private static final long serialVersionUID = 1L;
}
