/*
 * Runs Runnables on a thread pool and keeps each submission's Future, so a caller can later cancel
 * a task by passing the same Runnable. submit and cancel are both synchronized on the executor
 * object, which guards the shared Future map. cancel only finds tasks that went through submit.
 */
package com.alibaba.android.agua.base.download;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public class TaskExecutor {
    
    private static final int CORE_POOL_SIZE = 0;
    private static final int MAX_POOL_SIZE = 3;
    private static final long TIME_KEEP_ALIVE = 60;

    private volatile ThreadPoolExecutor mThreadPoolExecutor = null;

    /**
     * Keyed by the Runnable's equals/hashCode. Submitting an equal Runnable again replaces the
     * stored Future, so cancel then reaches only the latest submission.
     */
    private final Map<Runnable, Future<?>> mFutures = new WeakHashMap<Runnable, Future<?>>();

    public TaskExecutor() {
        mThreadPoolExecutor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                TIME_KEEP_ALIVE,
                TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(),
                new ThreadFactory() {
                    private int mThreadCount = 0;
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r, "Agua-task-" + mThreadCount++);
                    }
                }
        );
    }
    
    public synchronized void cancel(Runnable runnable) {
        
        if (null != runnable && null != mThreadPoolExecutor) {
            Future<?> future = mFutures.remove(runnable);
            if (null != future) {
                // cancel(false) lets a task that has already started run to completion. purge then
                // removes cancelled tasks still waiting in the queue.
                future.cancel(false);
                mThreadPoolExecutor.purge();
            }
        }
        
    }
    
    public synchronized void submit(Runnable runnable) {
        
        if (null != runnable && null != mThreadPoolExecutor) {
            mFutures.put(runnable, mThreadPoolExecutor.submit(runnable));
        }
        
    }
    
}
