// Stand-in for the Alibaba HA (EMAS) adapter's background pool.
package com.alibaba.ha.adapter.service.appstatus;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncThreadPool {
    public static final ThreadPoolExecutor threadPoolExecutor =
            new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public void start(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
