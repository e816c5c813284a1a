/*
 * Stand-in for the start-up DAG scheduler's summary of a stage (not served by any registry here).
 */
package com.taobao.android.job.core.task;

import java.util.concurrent.atomic.AtomicInteger;

public class ExecutionSummary {
    public final String stage;
    public final long startTime;
    private final AtomicInteger ended = new AtomicInteger();

    public ExecutionSummary(String stage, long startTime) {
        this.stage = stage;
        this.startTime = startTime;
    }

    public void taskEnded() {
        ended.incrementAndGet();
    }

    public int getEndedCount() {
        return ended.get();
    }
}
