/*
 * Holds events in memory by category and turns each full buffer into a save request. post picks
 * the RealTime, Assemble or Normal queue from the item's category. A queue reports back through
 * onLimited with its category, count and items, and onLimited wraps them in a LogTriggerInfo for
 * the ILogHandler, which in Store is Store itself. updateConfig sets each queue's flush frequency
 * and memory limit from the matching section of a ConfigItem.
 */
package com.calteno.open.seer.store.repository;

import com.calteno.open.seer.base.queue.BaseLogQueue;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.store.repository.queue.AssembleQueue;
import com.calteno.open.seer.store.repository.queue.NormalLogQueue;
import com.calteno.open.seer.store.repository.queue.RealTimeQueue;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;
import com.calteno.open.seer.util.AssertUtil;

import java.util.List;

public class LogQueueHandler implements IQueueLimitedListener<EventItem> {

    public ILogHandler<LogTriggerInfo> logHandler;
    public final RealTimeQueue realTimeQueue;
    public final NormalLogQueue normalQueue;
    public final AssembleQueue assembleQueue;

    public LogQueueHandler(ILogHandler<LogTriggerInfo> logHandler) {
        this.logHandler = logHandler;
        this.realTimeQueue = new RealTimeQueue(this);
        this.normalQueue = new NormalLogQueue(this);
        this.assembleQueue = new AssembleQueue(this);
    }

    /**
     * A null category fails the assertion. A category outside the three cases reaches
     * AssertUtil.fail and, if that returns, falls back to the normal queue.
     */
    public final BaseLogQueue<EventItem> getQueue(LogCategory logCategory) {
        AssertUtil.mustNotNull(logCategory);
        switch (logCategory) {
            case RealTime:
                return realTimeQueue;
            case Assemble:
                return assembleQueue;
            case Normal:
                return normalQueue;
        }
        //default
        AssertUtil.fail("not support category");
        return normalQueue;
    }

    @Override
    public void onLimited(LogCategory category, int count, List<EventItem> items) {
        /**
         * 持久化数据,其中IStore controller,执行最终的逻辑
         */
        LogTriggerInfo triggerInfo = LogTriggerInfo.create(category, count);
        triggerInfo.setEventItems(items);
        logHandler.onSave(triggerInfo);
    }

    public void post(EventItem item) {
        // Each item is routed by its own category field, so that field must be set before the item
        // is posted.
        BaseLogQueue<EventItem> queue = getQueue(item.category);
        queue.post(item);
    }

    public void updateConfig(ConfigItem configItem) {
        // A missing section leaves that queue's earlier frequency and limit in place. The Assemble
        // queue is set from the monitor section, and only while monitorEnable is true.
        if (configItem.realTime != null) {
            realTimeQueue.setFrequency(configItem.realTime.storeTimer);
            realTimeQueue.setLogLimitedCount(configItem.realTime.memoryLogs);
        }
        if (configItem.normal != null) {
            normalQueue.setFrequency(configItem.normal.storeTimer);
            normalQueue.setLogLimitedCount(configItem.normal.memoryLogs);
        }
        if (configItem.monitorEnable && configItem.monitor != null) {
            assembleQueue.setFrequency(configItem.monitor.storeTimer);
            assembleQueue.setLogLimitedCount(configItem.monitor.memoryLogs);
        }
    }
}
