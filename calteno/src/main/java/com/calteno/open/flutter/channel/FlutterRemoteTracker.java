/*
 * Lets Flutter code write tracker log lines at four levels, each exposed to the service hub under
 * its own method name ("debugLog", "errorLog", "infoLog", "warningLog"). Every call first reports
 * success to the caller with an empty result map. It then sends one log line at the matching
 * level, but only when the params map holds a "msg" key. The three getters fill in module, tag and
 * message, and fall back to defaults when a value is missing or empty; no state is kept between
 * calls.
 */
package com.calteno.open.flutter.channel;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.annotation.Method;
import com.calteno.open.service.hub.protocol.IService;

import java.util.HashMap;
import java.util.Map;

import unnamed.ObjectHolder;
import unnamed.TrackerLogger2;

/**
 * 打点
 */
@Route(
        path = "/app/remote_tracker",
        group = "flutter"
)
public class FlutterRemoteTracker implements IService {

    private static final String MODULE = "module";

    private static final String MSG = "msg";

    private static final String TAG = "tag";

    /**
     * A "module" key that is present but mapped to an empty string is treated like a missing one,
     * so the module becomes "flutter".
     */
    private String getTrackerModule(Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(params.get(MODULE))) {
            return "flutter";
        } else {
            return params.get(MODULE);
        }
    }

    /**
     * Because the callers only check that the "msg" key exists, a key mapped to an empty or null
     * value still gets here and produces a log line with empty content.
     */
    private String getTrackerMsg(Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(params.get(MSG))) {
            return "";
        } else {
            return params.get(MSG);
        }
    }

    /**
     * An empty tag falls back to "flutter_tag", so every log line has a non-empty tag.
     */
    private String getTrackerTag(Map<String, String> params) {
        if (params == null || TextUtils.isEmpty(params.get(TAG))) {
            return "flutter_tag";
        } else {
            return params.get(TAG);
        }
    }

    private static final String TLOG_D = "debugLog";

    /**
     * 开放给flutter使用的方法
     */
    @Method(name = TLOG_D)
    public void debug(Map<String, String> params, ServiceCallback callback) {
        // Success is reported before the params are checked, so the Flutter caller gets the same
        // empty map whether or not anything is logged.
        callback.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));

        // Only a missing "msg" key stops the log; the presence of module or tag is never required.
        if (params == null || !params.containsKey(MSG)) {
            //需要参数,参数影响监控
            return;
        }

        TrackerLogger2.debug(getTrackerModule(params), getTrackerTag(params)).content(getTrackerMsg(params)).send();
    }

    private static final String TLOG_E = "errorLog";

    /**
     * 开放给flutter使用的方法
     */
    @Method(name = TLOG_E)
    public void error(Map<String, String> params, ServiceCallback callback) {
        callback.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));

        if (params == null || !params.containsKey(MSG)) {
            //需要参数,参数影响监控
            return;
        }

        TrackerLogger2.error(getTrackerModule(params), getTrackerTag(params)).content(getTrackerMsg(params)).send();
    }

    private static final String TLOG_I = "infoLog";

    /**
     * 开放给flutter使用的方法
     */
    @Method(name = TLOG_I)
    public void info(Map<String, String> params, ServiceCallback callback) {
        callback.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));

        if (params == null || !params.containsKey(MSG)) {
            //需要参数,参数影响监控
            return;
        }

        TrackerLogger2.info(getTrackerModule(params), getTrackerTag(params)).content(getTrackerMsg(params)).send();
    }

    private static final String TLOG_W = "warningLog";

    /**
     * 开放给flutter使用的方法
     */
    @Method(name = TLOG_W)
    public void warning(Map<String, String> params, ServiceCallback callback) {
        callback.onSuccess(ObjectHolder.of(new HashMap<String, Object>()));

        if (params == null || !params.containsKey(MSG)) {
            //需要参数,参数影响监控
            return;
        }

        TrackerLogger2.warn(getTrackerModule(params), getTrackerTag(params)).content(getTrackerMsg(params)).send();
    }


    /**
     * Nothing is set up here, and the methods above rely on no injected state.
     */
    @Override
    public void init(Context context) {
    }

}
