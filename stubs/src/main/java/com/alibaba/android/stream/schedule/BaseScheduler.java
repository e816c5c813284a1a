// Stand-in for Alibaba's stream library (not served): where the steps of a Stream after on(scheduler) run.
package com.alibaba.android.stream.schedule;

public abstract class BaseScheduler {
    public abstract void execute(Runnable runnable);

    public abstract String name();
}
