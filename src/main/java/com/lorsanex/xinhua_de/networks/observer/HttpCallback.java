/*
 * Callback receiving either the server's JSON text or an error message for one request.
 */
package com.lorsanex.xinhua_de.networks.observer;

/**
 * 网络请求结果：成功时为服务器返回的JSON，失败时为错误信息
 */
public interface HttpCallback {
    void onSuccess(String result);

    void onFault(String errorMsg);
}
