/*
 * Forwards log calls to Logger4 with a module tag and a message. The two e overloads always
 * forward, while i, w, d and v forward only while sEnable is true, which initMode sets.
 */
package com.alibaba.android.agua.util;

import unnamed.Logger4;

public class Log {
    /**
     * Static and unsynchronized; it starts as false, so non-error logging stays off until
     * initMode(true) is called.
     */
    public static boolean sEnable;


    public static void initMode(boolean enable) {
        sEnable = enable;
    }


    /**
     * 打印Error等级的日志
     *
     * @param module
     * @param message
     */
    public static void e(String module, String message, Throwable throwable) {
        Logger4.d(module, message, throwable);
    }

    public static void e(String module, String message) {
        Logger4.c(module, message);
    }

    public static void i(String module, String message) {
        if (sEnable) {
            Logger4.i(module, message);
        }
    }

    public static void w(String module, String message) {
        if (sEnable) {
            Logger4.r(module, message);
        }
    }

    public static void d(String module, String message) {
        if (sEnable) {
            Logger4.a(module, message);
        }
    }

    public static void v(String module, String message) {
        if (sEnable) {
            Logger4.p(module, message);
        }
    }

}
