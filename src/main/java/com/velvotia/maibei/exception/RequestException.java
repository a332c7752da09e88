package com.velvotia.maibei.exception;

/**
 * 网络请求异常：错误码 + 提示信息（getMessage）
 */
public class RequestException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param code 2 连接服务器失败，6 超时/编码，7 协议，8 响应码/读取/参数
     */
    public RequestException(int code, String msg) {
        super(msg);
    }
}
