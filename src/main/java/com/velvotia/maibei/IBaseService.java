package com.velvotia.maibei;

/**
 * 绑定到 BaseActivity 的服务
 */
public interface IBaseService {
}
