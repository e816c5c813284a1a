/*
 * Network callback that reports either an error code with a message or typed data.
 */
package com.calteno.open.rts.model.net;

public interface ApiEventListener<T> {

    Integer DEFAULT_ERROR_CODE = -1;

    String DEFAULT_ERROR_MESSAGE = "网络请求失败";

    /**
     * 异常回调，网络异常、业务异常
     */
    void onException(int errorCode, String msg);

    /**
     * 请求成功后的回调
     */
    void onDataReceived(T data);

}
