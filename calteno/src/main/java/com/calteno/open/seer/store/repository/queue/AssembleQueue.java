/*
 * Configures the event log queue for the Assemble log category. The queue limit defaults to 50 and
 * must lie in 10..1000. The timer frequency defaults to 10000 and must lie in 10000..180000. Both
 * bounds are inclusive, and the default frequency sits at the lower bound.
 */
package com.calteno.open.seer.store.repository.queue;

import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;

import unnamed.EventLogQueue;

/**
 * 汇合点日志管理队列
 */
public class AssembleQueue extends EventLogQueue {

    public AssembleQueue(IQueueLimitedListener<EventItem> queueLimitedListener) {
        super(queueLimitedListener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.Assemble;
    }

    @Override
    public int getDefaultQueueLimitedCount() {
        return 50;
    }

    @Override
    public int getDefaultTimerFrequency() {
        return 10000;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        return 10000 <= frequency && frequency <= 180000;
    }

    @Override
    public boolean isLogLimitedCountValid(int count) {
        return 10 <= count && count <= 1000;
    }
}
