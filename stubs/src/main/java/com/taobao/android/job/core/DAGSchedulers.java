/*
 * Stand-in for the start-up DAG scheduler's factory (not served by any registry here).
 */
package com.taobao.android.job.core;

public final class DAGSchedulers {
    private DAGSchedulers() {
    }

    public static <T, R> DAGScheduler<T, R> with(DAGSchedulerConfig<T, R> config) {
        return new DAGScheduler<>(config);
    }
}
