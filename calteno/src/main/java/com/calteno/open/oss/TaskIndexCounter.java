/*
 * Hands out sequence numbers to requests, keeping a separate count for each of the priorities 1, 0
 * and -1 so tasks of the same priority can be ordered by arrival. One shared instance is reached
 * through getInstance and is created when the holder class is first used. The counters are atomic,
 * so concurrent callers at the same priority get distinct numbers.
 */
package com.calteno.open.oss;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 针对不同优先级的任务计数器
 */
public class TaskIndexCounter {
    private static transient IpChange $ipChange;
    private TaskIndexCounter() {
    }

    public static TaskIndexCounter getInstance() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "12049")) {
            return (TaskIndexCounter) ipChange$.ipc$dispatch("12049", new Object[0]);
        } else {
            return InstanceHolder.getInstance();
        }
    }

    public static class InstanceHolder {
        public static final TaskIndexCounter instance = new TaskIndexCounter();

        private InstanceHolder() {
        }

        public static TaskIndexCounter getInstance() {
            return instance;
        }
    }

    /**
     * One counter per priority; they start at zero and nothing here resets them.
     */
    public AtomicInteger lowPriorityCounter = new AtomicInteger();
    public AtomicInteger defaultCounter = new AtomicInteger();
    public AtomicInteger highPriorityCounter = new AtomicInteger();

    /**
     * Returns each counter's value before incrementing, so the first request at a priority gets 0,
     * the next 1. A priority other than 1, 0 or -1 gets 0 and advances no counter.
     */
    public int nextIndex(OssRequest request) {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "11980")) {
            return ((Integer) ipChange$.ipc$dispatch("11980", new Object[]{this, request})).intValue();
        }
        int result = 0;
        switch (request.priority()) {
            case 1:
                result = highPriorityCounter.getAndIncrement();
                break;
            case 0:
                result = defaultCounter.getAndIncrement();
                break;
            case -1:
                result = lowPriorityCounter.getAndIncrement();
                break;
        }
        return result;
    }
}
