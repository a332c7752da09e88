/*
 * Base for asynchronous HTTP requests, with a process-wide synchronized registry of requests in
 * progress. Subclasses hold the url, the callback, the HTTP request and the timeouts.
 */
package com.velvotia.maibei.asynchttp;

import org.apache.http.client.methods.HttpUriRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 异步网络请求基类；子类在 run() 结束时调用 super.run() 把自己移出请求列表
 */
public class BaseRequest implements Runnable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 进行中的请求
     */
    private static final List<BaseRequest> baseRequests = Collections.synchronizedList(new ArrayList<BaseRequest>());

    protected String url;
    protected RequestResultCallback requestCallback;
    protected HttpUriRequest request;
    /**
     * 连接超时（毫秒）
     */
    protected int connectTimeout = 15000;
    /**
     * 读取超时（毫秒）
     */
    protected int readTimeout = 30000;

    /**
     * Returns the live shared list, not a copy; iterating it requires a synchronized block on the
     * list itself.
     */
    public static List<BaseRequest> getBaseRequests() {
        return baseRequests;
    }

    @Override
    public void run() {
        // Drops this request's entry; if it is not in the list, the list stays unchanged.
        baseRequests.remove(this);
    }
}
