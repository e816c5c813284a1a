/*
 * Builds fixed-size executors whose queue order is FIFO or LIFO. Thread names combine a counter
 * shared by all factories with a counter kept per factory. createExecutor picks the queue, then
 * passes a NamedThreadFactory to ThreadPoolExecutor. The factory sets each thread's priority and
 * makes every thread non-daemon.
 */
package com.calteno.open.video.videocache.http.threadpool;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultThreadPoolFactory {
    private static transient IpChange $ipChange;

    /**
     * FIFO（先进先出）：先进入线程池的任务优先执行。
     * LIFO（后进先出）：后进入线程池的任务优先执行。
     */
    public enum QueueProcessingType {
        FIFO,LIFO
    }
    
    /**
     * 创建线程池
     * @param poolSize 核心线程数
     * @param priority 线程优先级
     * @param type 队列策略
     * @return 线程池
     */
    public static ExecutorService createExecutor(int poolSize, int priority, QueueProcessingType type) {
        IpChange change = DefaultThreadPoolFactory.$ipChange;
        if (AndroidInstantRuntime.support(change, "43034")) {
            return (ExecutorService)change.ipc$dispatch("43034", new Object[] { poolSize, priority, type });
        }
        // LIFO uses a deque whose offer inserts at the head, so the newest waiting task runs next.
        // FIFO uses a plain LinkedBlockingQueue.
        boolean lifo = type == QueueProcessingType.LIFO;
        BlockingQueue<Runnable> blockingQueue = lifo ? new LIFOLinkedBlockingDeque<>() : new LinkedBlockingQueue<>();
        
        // Core and max sizes are both poolSize and the queue is unbounded, so the pool never grows
        // past poolSize threads. Without allowCoreThreadTimeOut, the 30-second keep-alive never
        // retires a thread. A poolSize of 0 or less makes ThreadPoolExecutor throw
        // IllegalArgumentException.
        return new ThreadPoolExecutor(poolSize, poolSize, 30L, TimeUnit.SECONDS, blockingQueue,
                createThreadFactory(priority, "video-cache-pool-"));
    }

    public static ThreadFactory createThreadFactory(int threadPriority, String threadNamePrefix) {
        IpChange change = DefaultThreadPoolFactory.$ipChange;
        if (AndroidInstantRuntime.support(change, "43068")) {
            return (ThreadFactory)change.ipc$dispatch("43068", new Object[] { threadPriority, threadNamePrefix });
        }
        return new NamedThreadFactory(threadPriority, threadNamePrefix);
    }
    
    public static class NamedThreadFactory implements ThreadFactory {
        private static transient IpChange $ipChange;
        public final int priority;
        public final String namePrefix;
        /**
         * Thread group of the thread that built the factory; every new thread joins it.
         */
        public final ThreadGroup threadGroup;
        /**
         * Per-factory counter, starting at 1, appended to each thread name.
         */
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        /**
         * Static, so all factories share it, and each new factory takes the next number even
         * across separate executors.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        
        public NamedThreadFactory(int priority, String namePrefix) {
            this.priority = priority;
            this.threadGroup = Thread.currentThread().getThreadGroup();
            // Example: the first factory built with prefix video-cache-pool- names its threads
            // video-cache-pool-1-thread-1, video-cache-pool-1-thread-2 and so on. The second
            // factory uses video-cache-pool-2-thread-.
            this.namePrefix = namePrefix + poolNumber.getAndIncrement() + "-thread-";
        }
        
        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            IpChange change = NamedThreadFactory.$ipChange;
            if (AndroidInstantRuntime.support(change, "43019")) {
                return (Thread)change.ipc$dispatch("43019", new Object[] { this, runnable });
            }
            // A stack size of 0 leaves the size to the platform default.
            Thread thread = new Thread(this.threadGroup, runnable, this.namePrefix + this.threadNumber.getAndIncrement(), 0L);
            // A new thread inherits daemon status from the thread that creates it, so this forces
            // non-daemon threads.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            // Thread.setPriority throws IllegalArgumentException for values outside MIN_PRIORITY
            // to MAX_PRIORITY and is capped by the group's maximum priority.
            thread.setPriority(this.priority);
            return thread;
        }
    }
}
