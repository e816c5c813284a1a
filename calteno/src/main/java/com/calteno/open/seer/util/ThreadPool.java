/*
 * Gives a process-wide background thread pool, a factory for single-thread executors, and helpers
 * that put work on the Android main thread. Background tasks go through post to
 * backgroundExecutor, and UI work goes through uiHandler, which is bound to the main looper.
 * runOnUiThread runs the task inline when the caller is already on the main thread. Every pool
 * thread is created by FixNameThreadFactory, which gives it a readable, numbered name.
 */
package com.calteno.open.seer.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool {
    public static final String THREAD_NAME = "Seer";
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Worked example: with 8 processors, MAX_POOL_SIZE is 17 and CORE_POOL_SIZE is 4; integer
     * division makes 3 processors give a core size of 1.
     */
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public static final int CORE_POOL_SIZE = CPU_COUNT / 2;

    /**
     * Threads above the core size end after 30 idle seconds. AbortPolicy makes rejected tasks
     * throw RejectedExecutionException instead of being dropped silently.
     */
    public static final ExecutorService backgroundExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
            new FixNameThreadFactory(THREAD_NAME), new ThreadPoolExecutor.AbortPolicy());

    public static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * A background thread with no looper gets null from myLooper, so the comparison is false
     * there.
     */
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Each call builds a separate executor that the caller owns; its one thread runs tasks in
     * submission order.
     */
    public static ExecutorService createSingleThreadExecutor(String name) {
        return new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new FixNameThreadFactory(name), new ThreadPoolExecutor.AbortPolicy());
    }

    public static void post(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public static void postOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    /**
     * Running inline means that on the main thread this task runs before messages already queued
     * on uiHandler, unlike postOnUiThread.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    public static class FixNameThreadFactory implements ThreadFactory {
        /**
         * Static, so it is shared by every factory; each new factory takes the next pool number
         * and gets a distinct prefix.
         */
        public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public FixNameThreadFactory(String name) {
            SecurityManager securityManager = System.getSecurityManager();
            // Uses the security manager's group when one is installed, otherwise the group of the
            // thread constructing the factory.
            this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
            this.namePrefix = "pool-" + name + "-" + POOL_NUMBER.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            // Names look like "pool-Seer-1-thread-1", then "-thread-2" and so on. A stack size of
            // 0 requests the default.
            Thread thread = new Thread(this.group, runnable, namePrefix + threadNumber.getAndIncrement(), 0L);
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset to keep pool threads uniform.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
