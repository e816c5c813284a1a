package com.alibaba.android.agua.export.base.adapter.stat;

import org.json.JSONObject;

/**
 * 错误上报
 */
public interface IAlarm {
    void alarm(String module, String monitorPoint, JSONObject errorInfo);
}
