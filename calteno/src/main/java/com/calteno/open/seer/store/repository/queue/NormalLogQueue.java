/*
 * Configures the event log queue for the Normal log category. The limit defaults to 50 and must
 * lie in 10..1000. The frequency defaults to 10000 and must lie in 10000..120000. Both bounds are
 * inclusive, so its frequency ceiling is lower than the Assemble queue's.
 */
package com.calteno.open.seer.store.repository.queue;

import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.tracker.EventItem;

import unnamed.EventLogQueue;

/**
 * Normal日志管理队列
 */
public class NormalLogQueue extends EventLogQueue {

    public NormalLogQueue(IQueueLimitedListener<EventItem> queueLimitedListener) {
        super(queueLimitedListener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.Normal;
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
        return 10000 <= frequency && frequency <= 120000;
    }

    @Override
    public boolean isLogLimitedCountValid(int count) {
        return 10 <= count && count <= 1000;
    }
}
