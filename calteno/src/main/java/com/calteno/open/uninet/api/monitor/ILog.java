/*
 * Defines a logging sink whose priority constants reuse the android.util.Log levels, so
 * implementations can pass them straight to Log.
 */
package com.calteno.open.uninet.api.monitor;

import android.util.Log;

public interface ILog {
    int VERBOSE = Log.VERBOSE;
    int DEBUG = Log.DEBUG;
    int INFO = Log.INFO;
    int WARN = Log.WARN;
    int ERROR = Log.ERROR;

    void log(int priority, String tag, String msg);

    void log(int priority, String tag, String msg, Throwable tr);
}
