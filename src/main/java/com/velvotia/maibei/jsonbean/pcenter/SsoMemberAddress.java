/*
 * Delivery address record whose region and street fields can be rewritten by client code, while
 * id, receiver, mobile, zip, full address and default flag stay as delivered.
 */
package com.velvotia.maibei.jsonbean.pcenter;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 收货地址
 */
public class SsoMemberAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * There is no setter, so an address built in code always keeps this null.
     */
    private BigDecimal addressId;// 地址id，新地址为null
    private String receiver;// 收货人
    private String mobile;// 手机号
    private String zip;// 邮编
    private String province;// 省
    private String city;// 市
    private String area;// 区
    private String addressName;// 街道
    /**
     * Stored separately from province, city and area; setting one does not update the other. For
     * example, the sample address pairs 广东省, 深圳市 and 南山区 with the text 广东省 深圳市 南山区, and each part
     * is set by its own call.
     */
    private String addressContent;// 所在地区
    private String addressCC;// 省市区，缓存为默认地址城市
    private String fullAddress;// 详细地址
    /**
     * A string flag, so test it with "1".equals(isDefault), which also copes with null.
     */
    private String isDefault;// 默认地址为"1"

    public BigDecimal getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getZip() {
        return zip;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }

    public String getAddressCC() {
        return addressCC;
    }

    public void setAddressCC(String addressCC) {
        this.addressCC = addressCC;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getIsDefault() {
        return isDefault;
    }
}
