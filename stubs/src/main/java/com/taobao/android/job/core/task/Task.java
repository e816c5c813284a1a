/*
 * Stand-in for the start-up DAG scheduler's task type (not served by any registry here): a unit of
 * work under an id, which the scheduler runs once its dependencies are done.
 */
package com.taobao.android.job.core.task;

public abstract class Task<T, R> {
    private final T id;

    public Task(T id) {
        this.id = id;
    }

    public T getId() {
        return id;
    }

    /** Whether the scheduler runs the task on the main thread rather than on its executor. */
    public boolean runsOnMainThread() {
        return false;
    }

    /** Runs the task and returns its result. */
    public abstract R call();
}
