package com.calteno.open.initbase;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.Counters;

/**
 * The thread pool the start-up task graph runs on. Before each task the interceptor, if any, may
 * adjust the pool: first is the core size, second the maximum size, third the seconds an idle
 * thread above the core size lives.
 */
public class DAGExecutor extends ThreadPoolExecutor {
    private final Interceptor interceptor;

    public DAGExecutor(int corePoolSize, int maxPoolSize, Interceptor interceptor, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        this.interceptor = interceptor;
    }

    @Override
    public void execute(Runnable command) {
        Counters counters = new Counters();
        if (interceptor != null && interceptor.adjustParam(counters)) {
            if (counters.second >= getCorePoolSize()) {
                setMaximumPoolSize(counters.second);
                setCorePoolSize(Math.min(counters.first, counters.second));
            } else {
                setCorePoolSize(counters.first);
                setMaximumPoolSize(counters.second);
            }
            setKeepAliveTime(counters.third, TimeUnit.SECONDS);
        }
        super.execute(command);
    }

    public interface Interceptor {
        /** Fills the counters and returns true to have the pool adjusted to them. */
        boolean adjustParam(Counters counters);
    }
}
