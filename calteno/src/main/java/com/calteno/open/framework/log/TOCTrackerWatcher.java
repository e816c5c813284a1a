package com.calteno.open.framework.log;

/** An optional watcher that TrackerLogger2 tells of each trace. */
public interface TOCTrackerWatcher {

    void recordTrace(String tag, String message, String bizType);
}
