package com.alibaba.android.agua.util;

import com.alibaba.android.agua.export.base.adapter.stat.IAlarm;
import com.alibaba.android.agua.export.base.adapter.stat.ITraceLog;
import com.alibaba.android.agua.service.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链路日志：细节与错误写入 ITraceLog，需监控的错误再经 IAlarm 上报
 */
public class TraceUtil {
    private static final String MODULE = "agua";

    public static void detail(String tag, String message) {
        ServiceManager.getService(ITraceLog.class).trace(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
        ServiceManager.getService(ITraceLog.class).trace(tag, "error", message);
    }

    public static void errorAndMonitor(String tag, Throwable throwable) {
        errorAndMonitor(tag, "", throwable);
    }

    public static void errorAndMonitor(String tag, String message) {
        errorAndMonitor(tag, message, null);
    }

    public static void errorAndMonitor(String tag, String message, Throwable throwable) {
        String detail = throwable == null ? message : message + " " + android.util.Log.getStackTraceString(throwable);
        error(tag, detail);
        JSONObject errorInfo = new JSONObject();
        try {
            errorInfo.put("tag", tag);
            errorInfo.put("message", detail);
        } catch (JSONException ignored) {
        }
        ServiceManager.getService(IAlarm.class).alarm(MODULE, tag, errorInfo);
    }
}
