package com.calteno.open.seer.monitor.thread;

import com.calteno.open.seer.util.ThreadPool;

import java.util.concurrent.ExecutorService;

/**
 * The monitor's two single threads: offline log storage and assembling.
 */
public class MonitorThread {
    public static final ExecutorService OFFLINE_THREAD = ThreadPool.createSingleThreadExecutor("monitor-offline");
    public static final ExecutorService ASSEMBLE_THREAD = ThreadPool.createSingleThreadExecutor("monitor-assemble");
}
