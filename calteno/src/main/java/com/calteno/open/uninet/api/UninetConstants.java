/*
 * Fixes the mtop log level and translates mtop log-level values into android.util.Log priorities
 * for Uninet's log adapter.
 */
package com.calteno.open.uninet.api;

import android.util.Log;
import android.util.SparseIntArray;

import mtopsdk.common.util.TBSdkLog;

public class UninetConstants {

    public static final TBSdkLog.LogEnable LOG_ENABLE_LEVEL;

    private static SparseIntArray sLogLevelMap;

    static {
        LOG_ENABLE_LEVEL = TBSdkLog.LogEnable.WarnEnable;
        // mtop log level -> android.util.Log priority
        sLogLevelMap = new SparseIntArray(6) {{
            put(1, Log.VERBOSE);
            put(2, Log.DEBUG);
            put(4, Log.INFO);
            put(8, Log.WARN);
            put(16, Log.ERROR);
            put(32, Log.VERBOSE);
        }};
    }

    /**
     * SparseIntArray.get returns 0 for any level not in the map, for example 3.
     */
    public static int getSystemLogLevel(int level) {
        return sLogLevelMap.get(level);
    }
}
