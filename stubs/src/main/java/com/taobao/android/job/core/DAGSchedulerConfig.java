/*
 * Stand-in for the start-up DAG scheduler's config (not served by any registry here): the
 * executor the scheduler runs its tasks on.
 */
package com.taobao.android.job.core;

import java.util.concurrent.ExecutorService;

public class DAGSchedulerConfig<T, R> {
    final ExecutorService executor;

    public DAGSchedulerConfig(ExecutorService executor) {
        this.executor = executor;
    }
}
