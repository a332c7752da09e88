/*
 * Serializable type with no fields; it carries no data of its own.
 */
package com.velvotia.maibei.jsonbean.buyer;

import java.io.Serializable;

/**
 * 报价条目
 */
public class QuoteListItemBean implements Serializable {

    private static final long serialVersionUID = 1L;
}
