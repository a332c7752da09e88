/*
 * Order bean holding an order number and its list of order items. Each call works out its derived
 * values again from that list: the first item's formatted creation date, a newline-joined text
 * summary, the summed buyer total and a shipped check. None of these derived getters handle a null
 * item list, and getCreateDate also needs at least one item.
 */
package com.velvotia.maibei.jsonbean.buyer;

import com.raldevex.mmb_baselib.utils.DateUtil;
import com.velvotia.maibei.jsonbean.BaseBean;

import java.math.BigDecimal;
import java.util.List;

public class CmallOrderItemListBean extends BaseBean{
	/**
	 * 订单号
	 */
	private String serial;
	
	/**
	 * 订单items
	 */
	private List<CmallOrderItem> item;
	
    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getCreateDate() {
        // Only the first item's creation date is used; a null date gives an empty string,
        // otherwise DateUtil's formatted date-time.
        return item.get(0).getCreateDate() != null ? DateUtil.formatDatetime(item.get(0).getCreateDate()) : "";
    }

    public List<CmallOrderItem> getItem() {
        return item;
    }

    public void setItem(List<CmallOrderItem> item) {
        this.item = item;
    }
    
    /**
     * 获取item基本内容
     */
    public String getContent(){
        String content = "";
        for(int i = 0; i < item.size(); i++){
        	CmallOrderItem orderItem = item.get(i);
            // Null model, spec or voltage become empty strings, so each line always keeps its two
            // spaces; e.g. model "A", null spec and voltage "220" give "A  220".
            content = content.concat((orderItem.getModel() == null ? "" : orderItem.getModel()) + " "
                                   + (orderItem.getSpec() == null ? "" : orderItem.getSpec()) + " "
                                   + (orderItem.getVoltage() == null ? "" : orderItem.getVoltage()));
            // The newline goes only between entries, so there is no trailing break, and an empty
            // list gives an empty string.
            if(i != item.size()-1){
                content = content.concat("\n");
            }
        }
        return content;
    }
    
    /**
     * 获取订单总金额
     */
    public BigDecimal getTotalPrice(){
        BigDecimal price = BigDecimal.ZERO;
        for(CmallOrderItem i : item){
            // Items without a buyer total are skipped, and an empty list returns BigDecimal.ZERO.
            if(i.getBuyerTotal() != null){
                price = price.add(i.getBuyerTotal());
            }
        }
        return price;
    }

    /**
     * 已发货判定
     */
    public boolean isShippedCompleted(){
        BigDecimal unshippedTotal = BigDecimal.ZERO;
        for(CmallOrderItem i : item){
        	// Unlike getTotalPrice this has no null check, so every item must carry a
        	// shipped-latest number.
        	unshippedTotal = unshippedTotal.add(i.getShippedLastestNum());
        }
        // compareTo is used instead of equals because BigDecimal.equals also compares scale; with
        // equals, a total of 0.00 would not count as zero.
        return unshippedTotal.compareTo(BigDecimal.ZERO) == 0;
    }
}
