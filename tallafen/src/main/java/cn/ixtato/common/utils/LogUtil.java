/*
 * Thin wrappers over android.util.Log that prefix every tag with URLPRE and let each level through
 * only when LOGGER_LEVEL exceeds that level's constant. Each method returns Log's result when it
 * logs and 0 when the level is suppressed.
 */
package cn.ixtato.common.utils;

import android.util.Log;

/**
 * 日志输出工具类<BR>
 *
 */
public class LogUtil {
    private static final int LOGGER_VERBOSE = 1;
    private static final int LOGGER_DEBUG = 2;
    private static final int LOGGER_INFO = 3;
    private static final int LOGGER_WARN = 4;
    private static final int LOGGER_ERROR = 5;
     public static final String URLPRE="cntvmedia";
    /**
     * With the value 10, every level constant from 1 to 5 is smaller, so all levels print. Setting
     * it to 3 would keep only v and d, since 3 > 1 and 3 > 2 but not 3 > 3.
     */
    private static int LOGGER_LEVEL = 10;

    public static int v(String TAG,  String data) {
        if (LOGGER_LEVEL > LOGGER_VERBOSE) {
            return Log.v(URLPRE+TAG, data);
        }
        return 0;
    }

    public static int d(String TAG,  String data) {
        if (LOGGER_LEVEL > LOGGER_DEBUG) {
            return Log.d(URLPRE+TAG, data);
        }
        return 0;
    }

    public static int i(String TAG, String data) {
        if (LOGGER_LEVEL > LOGGER_INFO) {
            return Log.i(URLPRE+TAG, data);
        }
        return 0;

    }

    public static int w(String TAG, String data) {
        if (LOGGER_LEVEL > LOGGER_WARN) {
            return Log.w(URLPRE+TAG, data);
        }
        return 0;
    }

    public static int e(String TAG, String data) {
        if (LOGGER_LEVEL > LOGGER_ERROR) {
            return Log.e(URLPRE+TAG, data);
        }
        return 0;
    }

}
