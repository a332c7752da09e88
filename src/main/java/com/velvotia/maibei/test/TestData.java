/*
 * Builds fixed sample lists of addresses, seller announcements, seller messages and pending
 * orders; each call returns a fresh ArrayList that the caller may change.
 */
package com.velvotia.maibei.test;

import com.velvotia.maibei.jsonbean.pcenter.SsoMemberAddress;
import com.velvotia.maibei.jsonbean.seller.SellerMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试数据
 */
public class TestData {

    /**
     * 收货地址
     */
    public static List<SsoMemberAddress> getAddressList() {
        List<SsoMemberAddress> list = new ArrayList<>();
        // Only the region and street fields are set; id, receiver, mobile and the default flag
        // stay null, so the sample reads as a new, non-default address.
        SsoMemberAddress address = new SsoMemberAddress();
        address.setProvince("广东省");
        address.setCity("深圳市");
        address.setArea("南山区");
        address.setAddressName("科技园路1号");
        address.setAddressContent("广东省 深圳市 南山区");
        list.add(address);
        return list;
    }

    /**
     * 卖家公告
     */
    public static List<SellerMessageBean> getAnncouncementList() {
        List<SellerMessageBean> list = new ArrayList<>();
        list.add(newMessage("系统维护公告", "2016-05-20 10:00"));
        list.add(newMessage("新版本上线公告", "2016-05-18 09:30"));
        list.add(newMessage("报价规则调整公告", "2016-05-12 14:00"));
        return list;
    }

    /**
     * 卖家消息
     */
    public static List<SellerMessageBean> getMessageList() {
        List<SellerMessageBean> list = new ArrayList<>();
        list.add(newMessage("您有新的询价单待报价", "2016-05-21 08:45"));
        list.add(newMessage("您的产品申请已通过审核", "2016-05-19 16:20"));
        list.add(newMessage("您有一个订单待发货", "2016-05-17 11:05"));
        return list;
    }

    /**
     * 待处理订单
     */
    public static List<PendingOrderModel> getPendingOrderModelList() {
        List<PendingOrderModel> list = new ArrayList<>();
        // Three empty instances; the model has no fields, so only the count matters.
        for (int i = 0; i < 3; i++) {
            list.add(new PendingOrderModel());
        }
        return list;
    }

    /**
     * Shared builder for both message lists; the time is stored as text exactly as given.
     */
    private static SellerMessageBean newMessage(String title, String time) {
        SellerMessageBean bean = new SellerMessageBean();
        bean.setTitle(title);
        bean.setTime(time);
        return bean;
    }
}
