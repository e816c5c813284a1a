package com.calteno.open.video.videocache.cache;

import unnamed.Logger4;

/** The video cache's log; verbose and info lines are written only while it is enabled. */
public final class CacheLogger {
    private static volatile boolean enabled = true;

    private CacheLogger() {
    }

    public static void setEnabled(boolean enabled) {
        CacheLogger.enabled = enabled;
    }

    public static void verbose(String tag, String message) {
        if (enabled) {
            Logger4.verbose(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Logger4.info(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable e) {
        Logger4.error(tag, message, e);
    }
}
