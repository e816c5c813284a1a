/*
 * Stand-in for the start-up DAG scheduler's task source (not served by any registry here): turns a
 * task id of a stage into the task to run, or null for an unknown id.
 */
package com.taobao.android.job.core.task;

public interface TaskProvider<T, R> {
    Task<T, R> provideTask(T id);
}
