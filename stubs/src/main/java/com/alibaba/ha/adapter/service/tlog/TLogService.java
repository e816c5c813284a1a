// Stand-in for the Alibaba HA (EMAS) TLog service. Lines at or above the set level go to android.util.Log under
// "module.tag"; there is no log file and no TLog server, so a positive upload is only logged.
package com.alibaba.ha.adapter.service.tlog;

import android.util.Log;

public class TLogService {
    public static volatile boolean isValid = true;
    private static volatile TLogLevel level = TLogLevel.INFO;
    private static volatile boolean debug;

    public static void updateLogLevel(TLogLevel logLevel) {
        level = logLevel;
    }

    public static void OpenDebug(boolean open) {
        debug = open;
    }

    public static void logv(String module, String tag, String log) {
        write(TLogLevel.VERBOSE, Log.VERBOSE, module, tag, log);
    }

    public static void logd(String module, String tag, String log) {
        write(TLogLevel.DEBUG, Log.DEBUG, module, tag, log);
    }

    public static void logi(String module, String tag, String log) {
        write(TLogLevel.INFO, Log.INFO, module, tag, log);
    }

    public static void logw(String module, String tag, String log) {
        write(TLogLevel.WARN, Log.WARN, module, tag, log);
    }

    public static void loge(String module, String tag, String log) {
        write(TLogLevel.ERROR, Log.ERROR, module, tag, log);
    }

    public static void positiveUploadTlog(String userTag) {
        Log.i("TLogService", "positive upload asked (" + userTag + "); no TLog server in this build");
    }

    private static void write(TLogLevel lineLevel, int priority, String module, String tag, String log) {
        if (debug || lineLevel.ordinal() >= level.ordinal()) {
            Log.println(priority, module + "." + tag, String.valueOf(log));
        }
    }
}
