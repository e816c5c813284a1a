/*
 * Stand-in for the start-up DAG scheduler's schedule policy (not served by any registry here):
 * DEFERRABLE waits until every task of the stage has run; IMMEDIATE_NON_TERMINATING hands the
 * tasks to the executor and returns at once.
 */
package com.taobao.android.job.core;

public enum SchedulePolicy {
    DEFERRABLE,
    IMMEDIATE_NON_TERMINATING
}
