/*
 * Bean for an in-progress purchase: serial, expiry, creation and server dates and a list of
 * CmallInquiryItem entries. getItemContents builds up to four newline-separated "model spec
 * voltage" lines straight from the first items. Unlike the quoted and lost-bid list beans, it does
 * not remove duplicate lines, so repeated items each take one of the four slots.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.velvotia.maibei.jsonbean.BaseBean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * @Description: (适合买家对于整个页面的解析)
 */
public class QuotingListMylistBean extends BaseBean implements Serializable {

	private String inquirySerial;// 采购单单号

	private Date expireDate;// 到期时间

	private Date createDate;//下单时间

	private Date serverDate;
	
	private List<CmallInquiryItem> item;
	
	public String getInquirySerial() {
		return inquirySerial;
	}

	public void setInquirySerial(String inquirySerial) {
		this.inquirySerial = inquirySerial;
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

	public List<CmallInquiryItem> getItem() {
		return item;
	}

	public void setItem(List<CmallInquiryItem> item) {
		this.item = item;
	}

	/**
     * 获取item基本内容
     */
    public String getItemContents(){
        String content = "";
        int count = 4;
        // Show at most four items; an empty list gives count 0 and an empty string, and item must
        // not be null.
        if(item.size() <= 4){
            count = item.size();
        }
        for(int i = 0; i < count; i++){
        	CmallInquiryItem inquiryItem = item.get(i);
        	// Null parts become empty strings, so each line has exactly two spaces; e.g. model "X"
        	// with the rest null gives "X  ".
        	String model = inquiryItem.getInquiryModel() == null ? "" : inquiryItem.getInquiryModel();
            String spec = inquiryItem.getInquirySpec() == null ? "" : inquiryItem.getInquirySpec();
            String voltage = inquiryItem.getInquiryVoltage() == null ? "" : inquiryItem.getInquiryVoltage();
            content = content.concat(model+" "+spec+" "+voltage);
            // The newline is added only between lines, so the result never ends with a line break.
            if(i != count-1){
                content = content.concat("\n");
            }
        }
        return content;
    }
	
}
