package com.velvotia.maibei.test;

/**
 * 待处理订单(测试数据)
 */
public class PendingOrderModel {
}
