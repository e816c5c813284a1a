package com.alibaba.android.agua.export.base;

/**
 * 请求云控配置时携带的参数
 */
public class RequestParams {
    public String appKey;
    public String version;
    public String transfer;
    public String updateType;
    public String triggerType;
    public int configType;
}
