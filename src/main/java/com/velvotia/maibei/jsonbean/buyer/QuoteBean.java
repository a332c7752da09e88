/*
 * Response bean extending BaseBean that groups a list of QuoteListItemBean entries with four
 * string fields for a quote: time, quote id, part count and state. The part count and the time are
 * kept as strings, so no parsing or range check happens here. The accessors store and return
 * values directly and never copy the list.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.util.List;

public class QuoteBean extends BaseBean {

    /**
     *Quote详细信息List
     */
    private List<QuoteListItemBean> itemBeanList;

    /**
     * 定单号时间
     */
    private String time;

    /**
     * 报价单Id
     */
    private String quoteId;

    /**
     * 零件件数
     */
    private String prtCount;

    /**
     * 状态
     */
    private String state;

    public List<QuoteListItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public void setItemBeanList(List<QuoteListItemBean> itemBeanList) {
        this.itemBeanList = itemBeanList;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getPrtCount() {
        return prtCount;
    }

    public void setPrtCount(String prtCount) {
        this.prtCount = prtCount;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }
}
