/*
 * Two-outcome callback: onSuccess receives the response body text, and onFail receives the error.
 */
package com.velvotia.maibei.asynchttp;

/**
 * 网络请求结果返回
 *
 */
public interface RequestResultCallback {
	void onSuccess(String json);

	void onFail(Exception e);
}
