/*
 * Bean for one quoted purchase row: serial, status, quoted-seller count, dates and a list of
 * CmallInquiryQuoteItem entries. getItemContentsList builds one "model spec voltage" string per
 * item and keeps only the first copy of each, in list order. getItemContents shows up to four of
 * those distinct strings joined by newlines. Both methods read item fresh on every call and need
 * it to be non-null.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description: (已报价采购)
 */
public class QuotedListMylistBean extends BaseBean implements Serializable {

    private String inquirySerial;

    /**
     * The comment names 1 and 0 as the meaningful states, but any int is stored unchecked.
     */
    private int status;// 采购状态，已结单为1，点击结单后没有结单0

    private int quotedSellerNum;// 已报卖家数

    private Date expireDate;// 到期时间

    private Date createDate;

    private Date serverDate;

    public String getInquirySerial() {
        return inquirySerial;
    }

    public void setInquirySerial(String inquirySerial) {
        this.inquirySerial = inquirySerial;
    }

    public int getQuotedSellerNum() {
        return quotedSellerNum;
    }

    public void setQuotedSellerNum(int quotedSellerNum) {
        this.quotedSellerNum = quotedSellerNum;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getServerDate() {
        return serverDate;
    }

    public void setServerDate(Date serverDate) {
        this.serverDate = serverDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<CmallInquiryQuoteItem> getItem() {
        return item;
    }

    public void setItem(List<CmallInquiryQuoteItem> item) {
        this.item = item;
    }

    private List<CmallInquiryQuoteItem> item;

    /**
     * 获取item基本内容
     */
    public String getItemContents() {
        String content = "";
        // Start at the four-line cap and lower it only when fewer distinct lines exist; e.g. five
        // distinct lines give count 4.
        int count = 4;
        List<String> contentList = getItemContentsList();
        // At exactly four lines count becomes 4 either way; an empty list gives 0 and an empty
        // string.
        if (contentList.size() <= 4) {
            count = contentList.size();
        }

        for (int j = 0; j < count; j++) {
            content = content.concat(contentList.get(j));
            // Lines are separated but not terminated, so the last line has no trailing newline.
            if (j != count - 1) {
                content = content.concat("\n");
            }
        }
        return content;
    }

    public List<String> getItemContentsList() {
        List<String> contentList = new ArrayList<>();
        for (int i = 0; i < item.size(); i++) {
            CmallInquiryQuoteItem inquiryItem = item.get(i);
            // These getters use the Inquery spelling of this item type; null parts become empty
            // strings, so model "M" with null spec and voltage gives "M  ".
            String model = inquiryItem.getInqueryModel() == null ? ""
                    : inquiryItem.getInqueryModel();
            String spec = inquiryItem.getInquerySpec() == null ? ""
                    : inquiryItem.getInquerySpec();
            String voltage = inquiryItem.getInqueryVoltage() == null ? ""
                    : inquiryItem.getInqueryVoltage();
            String s = model + " " + spec + " " + voltage;
            // Equal strings are added only once, so two items with the same model, spec and
            // voltage use one display slot.
            if (!contentList.contains(s)) {
                contentList.add(s);
            }
        }
        return contentList;
    }
}
