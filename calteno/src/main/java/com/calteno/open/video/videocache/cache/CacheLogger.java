package com.calteno.open.video.videocache.cache;

import unnamed.Logger4;

/** The video cache's log. */
public final class CacheLogger {
    private CacheLogger() {
    }

    public static void verbose(String tag, String message) {
        Logger4.verbose(tag, message);
    }

    public static void info(String tag, String message) {
        Logger4.info(tag, message);
    }
}
