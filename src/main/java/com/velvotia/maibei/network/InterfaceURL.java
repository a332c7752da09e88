/*
 * Holds every server endpoint address the app uses as a public static final String. Each is formed
 * by appending a relative path ending in .html to ApplicationGlobal.appUrl. Because the values are
 * fixed when the class is initialized or compiled, later changes to appUrl do not reach them.
 * Paths group by prefix: security/ covers account, login, binding and address calls, home/ covers
 * avatar, feedback and seller home data, buyer/ covers buyer inquiries and orders, and
 * sellerCenter/offer/ covers seller quoting.
 */
package com.velvotia.maibei.network;

import com.velvotia.maibei.global.ApplicationGlobal;

public class InterfaceURL {
    /** 常量 **/
    public static final String getToken = ApplicationGlobal.appUrl + "token/getToken.html"; // 获取Token
    public static final String getAppVersion = ApplicationGlobal.appUrl + "security/getAppVersion.html"; // 获取最新版本接口

    /** SSO_0 **/
    public static final String login = ApplicationGlobal.appUrl + "security/login.html"; // 账号登录接口
    public static final String phoneRegister = ApplicationGlobal.appUrl + "security/phoneRegister.html"; // 手机个人注册接口
    /**
     * The constant name and the path differ: setNewPassword maps to setNewPass. Trace the endpoint
     * by its path string, not by the constant name.
     */
    public static final String setNewPassword = ApplicationGlobal.appUrl + "security/setNewPass.html"; // 设置新密码
    /**
     * The path is spelled sendMailsuccess, with a lowercase s and Mail rather than Email, unlike
     * the constant name.
     */
    public static final String sendEmailSuccess = ApplicationGlobal.appUrl + "security/sendMailsuccess.html"; // 发送重置密码邮件成功
    public static final String sendVerificationCode = ApplicationGlobal.appUrl + "security/sendVerificationCode.html"; // 发送验证码
    public static final String thirdPlatformLogin = ApplicationGlobal.appUrl + "security/thirdPlatformLogin.html"; // 授权码授权登陆
    public static final String bindOldAccount = ApplicationGlobal.appUrl + "security/bindOldAccount.html"; // 绑定老用户接口
    public static final String resetChannelId = ApplicationGlobal.appUrl + "security/resetChannelId.html"; // 重置设备号
    public static final String judgeUser = ApplicationGlobal.appUrl + "security/judgeUser.html"; // 判断用户是否已存在
    public static final String updateMemberAuthCode = ApplicationGlobal.appUrl + "security/updateMemberAuthCode.html"; // 注册/绑定手机
    public static final String bindMail = ApplicationGlobal.appUrl + "security/bindMail.html"; // 绑定邮箱
    public static final String bindPhone = ApplicationGlobal.appUrl + "security/bindPhone.html"; // 更改绑定手机
    public static final String checkMemberPass = ApplicationGlobal.appUrl + "security/checkMemberPass.html"; // 校验是不是原手机用户
    public static final String buyerForgetPwdForValidate = ApplicationGlobal.appUrl + "security/buyerForgetPwdForValidate.html"; // 校验手机号码同时产生验证码

    /**
     * 个人中心地址相关接口
     **/
    public static final String memberAddressList = ApplicationGlobal.appUrl + "security/memberAddressList.html"; // 获取地址列表
    /**
     * The address endpoints share the security/ prefix with the login calls even though their
     * header places them under the personal center.
     */
    public static final String setDefaultMemberAddress = ApplicationGlobal.appUrl + "security/setDefaultMemberAddress.html"; // 设置地址默认
    public static final String addMemberAddress = ApplicationGlobal.appUrl + "security/addMemberAddress.html"; // 添加地址
    public static final String updateMemberAddress = ApplicationGlobal.appUrl + "security/updateMemberAddress.html"; // 更新地址
    public static final String deleteMemberAddress = ApplicationGlobal.appUrl + "security/deleteMemberAddress.html"; // 删除地址

    /**
     * 个人中心其他接口
     **/
    public static final String portraitUpload = ApplicationGlobal.appUrl + "home/updatePic.html"; // 头像上传

    /**
     * 采购商报价相关接口
     **/
    public static final String publishDemands = ApplicationGlobal.appUrl + "buyer/publishDemands.html"; // 买家发布需求
    /** 买家报价相关接口 **/
    public static final String quoteItemList = ApplicationGlobal.appUrl + "buyer/quoteItemList.html"; // 新询查询
    public static final String quotingList = ApplicationGlobal.appUrl + "buyer/quotingList.html"; // 正在报价数量
    public static final String quotedList = ApplicationGlobal.appUrl + "buyer/quotedList.html"; // 已被报价
    public static final String quoteLostList = ApplicationGlobal.appUrl + "buyer/quoteLostList.html"; // 流失单
    public static final String quoteItemDetail = ApplicationGlobal.appUrl + "buyer/quoteItemDetail.html"; // 获取单个询单
    public static final String quoteCount = ApplicationGlobal.appUrl + "buyer/quoteCount.html"; // 获取最新报价
    public static final String userOrderNum = ApplicationGlobal.appUrl + "buyer/userOrderNum.html"; // 智能匹配待匹配的订单数量
    public static final String quoteMatch = ApplicationGlobal.appUrl + "buyer/quoteMatch.html"; // 智能匹配
    public static final String quotedItemDetail = ApplicationGlobal.appUrl + "buyer/quotedItemDetail.html"; // 获取被报价单个询单
    /** 订单相关接口 **/
    public static final String getOrderList = ApplicationGlobal.appUrl + "buyer/getOrderList.html"; // 获取订单列表接口
    /**
     * Order actions share the buyer/ prefix with the inquiry calls above; only the comment headers
     * separate the two groups.
     */
    public static final String offlinePay = ApplicationGlobal.appUrl + "buyer/offlinePay.html"; // 订单线下支付接口
    public static final String expediting = ApplicationGlobal.appUrl + "buyer/expediting.html"; // 订单催促发货接口
    public static final String confirmReceive = ApplicationGlobal.appUrl + "buyer/confirmReceive.html"; // 订单确认收货
	/** 采购商个人中心-设置 反馈意见 **/
    public static final String feedBack = ApplicationGlobal.appUrl + "home/feedBack.html"; // 意见反馈

    /**
     *  卖家首页相关接口
     * **/
    public static final String getSellerData = ApplicationGlobal.appUrl + "home/getSellerData.html"; // 卖家首页上方数量展示信息
    /**
     * The seller home calls sit under home/, the same prefix as avatar upload and feedback, not
     * under sellerCenter/.
     */
    public static final String getUnreadPushMsgCount = ApplicationGlobal.appUrl + "home/getUnreadPushMsgCount.html"; // 卖家首页消息提醒消息未读的条数
    public static final String getUnreadPushMsg = ApplicationGlobal.appUrl + "home/getUnreadPushMsg.html"; // 卖家首页消息提醒未读的消息
    public static final String updatePushMsgStatus = ApplicationGlobal.appUrl + "home/updatePushMsgStatus.html"; // 卖家首页更新消息状态为已处理
    public static final String getAllPushMsg = ApplicationGlobal.appUrl + "home/getAllPushMsg.html"; // 卖家首页消息提醒所有消息获取

    /**
     * 卖家报价相关接口
     *
     * */
    public static final String quoteManager4All= ApplicationGlobal.appUrl+"sellerCenter/offer/quoteAllOfferList.html";//报价管理列表显示接口
    /**
     * The seller quoting endpoints are two levels deep under sellerCenter/offer/, unlike the
     * single-level prefixes used elsewhere in this class.
     */
    public static final String quoteNewQuoteList= ApplicationGlobal.appUrl+"sellerCenter/offer/quoteNewQuoteList.html";//新询递报价
    public static final String quoteOldQuoteList= ApplicationGlobal.appUrl+"sellerCenter/offer/quoteOldQuoteList.html";//老询再报价
    public static final String getProductApplicationList= ApplicationGlobal.appUrl+"sellerCenter/offer/getProductApplicationList.html";//获取申请上架产品信息
    public static final String quoteResultOfferList= ApplicationGlobal.appUrl+"sellerCenter/offer/quoteResultOfferList.html";//报价结果查询
    /**
     * quoteManagerDetail maps to the path quoteDetails, so the name and the path do not match.
     */
    public static final String quoteManagerDetail= ApplicationGlobal.appUrl+"sellerCenter/offer/quoteDetails.html";//报价管理明细
    public static final String quoteBatchPrice = ApplicationGlobal.appUrl + "sellerCenter/offer/quoteBatchPrice.html"; // 批量报价
    public static final String productApplication= ApplicationGlobal.appUrl+"sellerCenter/offer/productApplication.html";//申请上架
    public static final String customOrderList= ApplicationGlobal.appUrl+"sellerCenter/offer/customOrderList.html";//定制单
    /**
     * This is a separate endpoint from customOrderList despite the identical comment; its path
     * adds the suffix ConfirmPos.
     */
    public static final String customOrderListConfirmPos= ApplicationGlobal.appUrl+"sellerCenter/offer/customOrderListConfirmPos.html";//定制单
    public static final String notice= ApplicationGlobal.appUrl+"sellerCenter/offer/notice.html";//询价单通知
    public static final String pushMsg= ApplicationGlobal.appUrl+"sellerCenter/offer/pushMsg.html";//询价单推送消息
    public static final String createQuoteItem= ApplicationGlobal.appUrl+"sellerCenter/offer/createQuoteItem.html";//扩选列表
    /**
     * becomeSeller lives under the seller offer prefix, not under security/ with the other account
     * calls.
     */
    public static final String becomeSeller= ApplicationGlobal.appUrl+"sellerCenter/offer/becomeSeller.html";//成为卖家
}
