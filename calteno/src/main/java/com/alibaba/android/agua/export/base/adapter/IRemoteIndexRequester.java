/*
 * Adapter contract for fetching a remote index, reporting a String result or a String error
 * through callbacks.
 */
package com.alibaba.android.agua.export.base.adapter;

import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.android.agua.export.base.IErrorCallback;
import com.alibaba.android.agua.export.base.RequestParams;

/**
 * 远程索引请求器
 */
public interface IRemoteIndexRequester {
    void request(RequestParams requestParams, IDataCallback<String> successCallback, IErrorCallback<String> errorCallback);
}
