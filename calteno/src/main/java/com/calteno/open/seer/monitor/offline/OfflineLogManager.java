/*
 * Moves monitoring logs through an offline path: each record is converted on the offline thread
 * and posted to an in-memory queue, and when that queue reaches its limit the batch goes to the
 * repository to be stored in the database. After a store, the repository reports back and the
 * assemble timer is started; each trigger queries a batch of stored logs, which are committed to
 * the assemble center and then deleted by id. An empty query stops the timer, and a batch the
 * repository could not store goes straight to the assemble center. Config changes retune the
 * timer, the queue and the query limit.
 */
package com.calteno.open.seer.monitor.offline;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.base.queue.IQueueLimitedListener;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.monitor.assemble.AssembleCenter;
import com.calteno.open.seer.monitor.config.IMonitorConfigObserver;
import com.calteno.open.seer.monitor.offline.interfacs.IDataCallback;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItemConverter;
import com.calteno.open.seer.monitor.offline.queue.OfflineLogQueue;
import com.calteno.open.seer.monitor.offline.trigger.OfflineAssembleTriggerHandler;
import com.calteno.open.seer.monitor.params.CommonParam;
import com.calteno.open.seer.monitor.thread.MonitorThread;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.trigger.Trigger;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.Log;

import java.util.ArrayList;
import java.util.List;

public class OfflineLogManager implements IQueueLimitedListener<OfflineLogItem>, IOfflineLogChangeListener, IDataCallback<List<OfflineLogItem>>, IMonitorConfigObserver<ConfigItem.OfflineBean> {
    private static final String TAG = "OfflineLogManager";
    public static OfflineLogManager instance = new OfflineLogManager();
    /**
     * Field initializers run before the constructor body, so the queue and repository exist before
     * the trigger handler is started.
     */
    private final OfflineLogQueue logQueue = new OfflineLogQueue(this);
    private OfflineRepository repository = new OfflineRepository(this);

    private OfflineLogManager() {
        // The trigger handler is created and started when the singleton instance is built as the
        // class loads.
        assembleTriggerHandler = new OfflineAssembleTriggerHandler(createTriggerListener());
        //离线组装定时任务
        assembleTriggerHandler.start();
    }

    private OfflineAssembleTriggerHandler assembleTriggerHandler;

    public static OfflineLogManager getInstance() {
        return instance;
    }

    @Override
    public void onLimited(LogCategory category, int limitedCount, List<OfflineLogItem> items) {
        repository.save(items);
    }

    @Override
    public void onLogCountChanged(int size) {
        // Called by the repository after a store that did not fail; the size argument is not used,
        // and any call starts the assemble timer.
        assembleTriggerHandler.startTimer();
    }

    @Override
    public void onLogSaveFailed(List<OfflineLogItem> items) {
        if (CollectionUtil.isEmpty(items)) return;
        Log.i(TAG, "onLogSaveFailed" + items.size());
        //离线库不能保存，直接提交组装
        commitToAssemble(items);
    }

    /**
     * 在离线线程中转换并放入离线队列
     */
    public void save(final CommonParam params, final MonitorTarget monitorTarget) {
        MonitorThread.OFFLINE_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                //转换操作放置到线程里
                logQueue.post(OfflineLogItemConverter.convert(params, monitorTarget));
            }
        });
    }

    @Override
    public void onConfigChanged(ConfigItem.OfflineBean offline) {
        if (offline == null) return;
        // uploadTimer drives the assemble trigger, storeTimer and memoryLogs the in-memory queue,
        // and queryLimit the batch size of each database read.
        assembleTriggerHandler.setFrequency(offline.uploadTimer);
        logQueue.setFrequency(offline.storeTimer);
        logQueue.setLogLimitedCount(offline.memoryLogs);
        repository.setQueryLimit(offline.queryLimit);
    }

    @Override
    public void onDataCallback(List<OfflineLogItem> items) {
        if (CollectionUtil.isEmpty(items)) {
            Log.d(TAG, "onDataCallback empty -> offline timer stop:");
            assembleTriggerHandler.stopTimer();
        } else {
            Log.i(TAG, "commitToAssemble:" + items.size());
            List<Long> ids = commitToAssemble(items);
            repository.delete(ids);
        }
    }

    private List<Long> commitToAssemble(List<OfflineLogItem> items) {
        // The id of every item is collected, even when its conversion yields null or fewer than
        // two values, so such rows are deleted without being committed.
        List<Long> ids = new ArrayList<>();
        for (OfflineLogItem item : items) {
            final Object[] o = OfflineLogItemConverter.convert(item);
            final long id = item.getId();
            ids.add(id);
            // The item is released only after its id and converted values have been read from it.
            item.release();
            if (o == null || o.length <= 1) {
                continue;
            }
            AssembleCenter.getInstance().commit((CommonParam)o[0],(MonitorTarget) o[1]);
        }
        return ids;
    }

    private ITriggerEventListener<Integer> createTriggerListener() {
        return new ITriggerEventListener<Integer>() {
            @Override
            public void onTrigger(Trigger trigger, Object source, Integer integer) {
                Log.d(TAG, "offline assemble onTrigger");
                repository.queryLogs(OfflineLogManager.this);
            }
        };
    }


}
