/*
 * Lazily creates two shared schedulers and hands the same instance back on later calls. io runs
 * tasks one at a time, in submission order, on a single worker thread named "IO-Scheduler". ui
 * posts tasks to the Android main thread. Both catch any exception thrown while submitting and
 * pass it to AssertUtil.fail instead of throwing it to the caller.
 */
package com.alibaba.android.agua.model.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.stream.schedule.BaseScheduler;
import com.alibaba.android.stream.schedule.SchedulerFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AguaSchedulerFactory {
    private static BaseScheduler sUi;
    private static BaseScheduler sIo;

    public static BaseScheduler io() {
        if (sIo == null) {
            final String name = "IO-Scheduler";
            // With no core threads, at most one thread and an unbounded queue, tasks queue up and
            // run strictly one after another. The worker thread exits after 120 ms idle and is
            // recreated on the next submission.
            final ExecutorService executor = new ThreadPoolExecutor(0, 1,
                    120L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(),
                    new SchedulerFactory.DefaultThreadFactory(name));
            sIo = new BaseScheduler() {
                @Override
                public void execute(Runnable runnable) {
                    try {
                        executor.execute(runnable);
                    } catch (Throwable throwable) {
                        AssertUtil.fail(throwable);
                    }
                }

                @Override
                public String name() {
                    return name;
                }
            };
        }

        return sIo;
    }

    public static BaseScheduler ui() {
        if (sUi == null) {
            final String name = "UI-Scheduler";
            // Bound to the main looper, so posted runnables run on the main thread in the order
            // they were posted.
            final Handler handler = new Handler(Looper.getMainLooper());
            sUi = new BaseScheduler() {
                @Override
                public void execute(Runnable runnable) {
                    try {
                        handler.post(runnable);
                    } catch (Throwable throwable) {
                        AssertUtil.fail(throwable);
                    }
                }

                @Override
                public String name() {
                    return name;
                }
            };
        }

        return sUi;
    }
}
