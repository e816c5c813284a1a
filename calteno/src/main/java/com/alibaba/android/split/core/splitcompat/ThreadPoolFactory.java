package com.alibaba.android.split.core.splitcompat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 分包的后台线程: 一个串行执行器和一个定时执行器, 线程由 {@link ThreadFactoryImpl} 命名
 */
public final class ThreadPoolFactory {
    private static final ScheduledExecutorService SCHEDULED = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryImpl());

    public static Executor getExecutor() {
        return SCHEDULED;
    }

    public static ScheduledExecutorService getScheduleExecutor() {
        return SCHEDULED;
    }
}
