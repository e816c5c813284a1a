/*
 * Stand-in for the start-up DAG scheduler (not served by any registry here): runs the tasks of a
 * stage on the configured executor, each once every task it waits for has ended (a task that
 * fails still counts as ended), the stage's first tasks before all others. A task that runs on the
 * main thread runs there: on the thread that waits for the stage when that is the main thread, else
 * posted to the main looper.
 */
package com.taobao.android.job.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.taobao.android.job.core.task.ExecutionResults;
import com.taobao.android.job.core.task.ExecutionSummary;
import com.taobao.android.job.core.task.Task;
import com.taobao.android.job.core.task.TaskProvider;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DAGScheduler<T, R> {
    private final ExecutorService executor;

    DAGScheduler(DAGSchedulerConfig<T, R> config) {
        this.executor = config.executor;
    }

    public DAGStage<T, R> createStage(String name, TaskProvider<T, R> provider) {
        return new DAGStage<>(name, provider);
    }

    public Pair<ExecutionResults<T, R>, ExecutionSummary> schedule(SchedulePolicy policy, DAGStage<T, R> stage) {
        ExecutionResults<T, R> results = new ExecutionResults<>();
        ExecutionSummary summary = new ExecutionSummary(stage.name, System.currentTimeMillis());
        Map<T, Set<T>> waits = new LinkedHashMap<>();
        for (Map.Entry<T, Set<T>> e : stage.dependencies.entrySet()) {
            Set<T> w = new LinkedHashSet<>(e.getValue());
            if (!stage.first.contains(e.getKey())) {
                w.addAll(stage.first);
            }
            waits.put(e.getKey(), w);
        }
        CountDownLatch done = new CountDownLatch(waits.size());
        boolean waitOnMain = policy == SchedulePolicy.DEFERRABLE && Looper.myLooper() == Looper.getMainLooper();
        Run run = new Run(stage, waits, results, summary, done, waitOnMain);
        run.startReady();
        if (policy == SchedulePolicy.DEFERRABLE) {
            try {
                while (waitOnMain && done.getCount() > 0) {
                    Runnable mainTask = run.mainTasks.poll(10, TimeUnit.MILLISECONDS);
                    if (mainTask != null) {
                        mainTask.run();
                    }
                }
                done.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return new Pair<>(results, summary);
    }

    private class Run {
        final DAGStage<T, R> stage;
        final Map<T, Set<T>> waits;
        final ExecutionResults<T, R> results;
        final ExecutionSummary summary;
        final CountDownLatch done;
        final Set<T> started = new HashSet<>();
        final boolean waitOnMain;
        final LinkedBlockingQueue<Runnable> mainTasks = new LinkedBlockingQueue<>();

        Run(DAGStage<T, R> stage, Map<T, Set<T>> waits, ExecutionResults<T, R> results, ExecutionSummary summary,
            CountDownLatch done, boolean waitOnMain) {
            this.stage = stage;
            this.waits = waits;
            this.results = results;
            this.summary = summary;
            this.done = done;
            this.waitOnMain = waitOnMain;
        }

        synchronized void startReady() {
            for (Map.Entry<T, Set<T>> e : waits.entrySet()) {
                T id = e.getKey();
                if (e.getValue().isEmpty() && started.add(id)) {
                    Task<T, R> task = stage.provider.provideTask(id);
                    Runnable run = () -> runTask(id, task);
                    if (task == null || !task.runsOnMainThread()) {
                        executor.execute(run);
                    } else if (waitOnMain) {
                        mainTasks.add(run);
                    } else {
                        new Handler(Looper.getMainLooper()).post(run);
                    }
                }
            }
        }

        void runTask(T id, Task<T, R> task) {
            long start = System.currentTimeMillis();
            String entry;
            try {
                if (task != null) {
                    results.add(id, task.call());
                }
                entry = id + ":" + (System.currentTimeMillis() - start);
            } catch (Throwable t) {
                results.addError(id, t);
                entry = id + ":error " + t;
            }
            synchronized (stage) {
                stage.log.add(entry);
            }
            synchronized (this) {
                for (Set<T> w : waits.values()) {
                    w.remove(id);
                }
            }
            summary.taskEnded();
            done.countDown();
            startReady();
        }
    }
}
