/*
 * Configures the event log queue for the RealTime log category. Its values are much smaller than
 * the other queues'. The limit defaults to 10 and must lie in 1..100. The frequency defaults to
 * 1000 and must lie in 100..3000. Both bounds are inclusive.
 */
package com.calteno.open.seer.store.repository.queue;

import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;

import unnamed.EventLogQueue;

/**
 * Realtime日志管理队列
 */
public class RealTimeQueue extends EventLogQueue {

    public RealTimeQueue(IQueueLimitedListener<EventItem> queueLimitedListener) {
        super(queueLimitedListener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.RealTime;
    }

    @Override
    public int getDefaultQueueLimitedCount() {
        return 10;
    }

    @Override
    public int getDefaultTimerFrequency() {
        return 1000;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        return 100 <= frequency && frequency <= 3000;
    }

    @Override
    public boolean isLogLimitedCountValid(int count) {
        return 1 <= count && count <= 100;
    }
}
