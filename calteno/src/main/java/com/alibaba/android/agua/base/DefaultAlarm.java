/*
 * Fallback alarm adapter. Its alarm method ignores the module and monitor point, and passes the
 * error info to no reporter.
 */
package com.alibaba.android.agua.base;

import com.alibaba.android.agua.export.base.adapter.stat.IAlarm;

import org.json.JSONObject;

@Deprecated
public class DefaultAlarm implements IAlarm {

    @Override
    public void alarm(String module, String monitorPoint, JSONObject errorInfo) {
        if (errorInfo != null) {
            errorInfo.toString();
        }
    }
}
