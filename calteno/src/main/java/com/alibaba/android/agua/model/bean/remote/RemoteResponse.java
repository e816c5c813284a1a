package com.alibaba.android.agua.model.bean.remote;

/**
 * 一次远端请求的结果
 */
public class RemoteResponse {
    public boolean valid;
    public String status;
    public String message;
    public String jsonString;
    public RemoteData remoteData;
    public int configType;
}
