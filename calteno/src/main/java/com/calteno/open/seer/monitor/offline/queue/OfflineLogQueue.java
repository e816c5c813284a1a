/*
 * Configures the shared log queue for offline assemble logs: it supplies the log category, a
 * default item limit of 20, a default timer frequency of 10000, and the ranges that any other
 * limit or frequency must fall in.
 */
package com.calteno.open.seer.monitor.offline.queue;

import com.calteno.open.seer.base.queue.BaseLogQueue;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;
import com.calteno.open.seer.port.config.LogCategory;

public class OfflineLogQueue extends BaseLogQueue<OfflineLogItem> {

    public OfflineLogQueue(IQueueLimitedListener<OfflineLogItem> queueLimitedListener) {
        super(queueLimitedListener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.AssembleOfflineLog;
    }

    @Override
    public int getDefaultQueueLimitedCount() {
        return 20;
    }

    @Override
    public int getDefaultTimerFrequency() {
        return 10000;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        // Inclusive bounds; the default 10000 lies inside them, as the default limit of 20 lies
        // inside 10 to 100.
        return 5 <= frequency && frequency <= 180000;
    }

    @Override
    public boolean isLogLimitedCountValid(int limitCount) {
        return 10 <= limitCount && limitCount <= 100;
    }
}
