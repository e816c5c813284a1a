/*
 * Queues integer indexes for the assembling log category on a base log queue. It admits
 * non-positive values only into an empty queue and supplies the default and allowed ranges for the
 * queue limit and timer frequency.
 */
package com.calteno.open.seer.monitor.assemble.queue;

import com.calteno.open.seer.base.queue.BaseLogQueue;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.port.config.LogCategory;

public class AssembleCenterQueue extends BaseLogQueue<Integer> {
    public AssembleCenterQueue(IQueueLimitedListener<Integer> listener) {
        super(listener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.AssemblingLog;
    }

    /**
     * 正索引直接进队列，非正索引仅在队列为空时进队列
     *
     * @param item index
     */
    @Override
    public synchronized void post(Integer item) {
        // Example: posting 0 or -1 while entries are queued drops it silently, while 5 is passed
        // on whatever the queue holds.
        if (item > 0 || isQueueEmpty()) {
            super.post(item);
        }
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
        // Both bounds are inclusive: 1000 and 180000 pass, 999 fails; counts below likewise accept
        // 10 through 100.
        return !(1000 > frequency || frequency > 180000);
    }

    @Override
    public boolean isLogLimitedCountValid(int count) {
        return !(10 > count || count > 100);
    }
}
