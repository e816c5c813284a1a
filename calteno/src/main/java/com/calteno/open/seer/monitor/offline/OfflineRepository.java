/*
 * Stores offline log batches in a database and reads them back, running saves and queries on the
 * offline thread and reporting outcomes to a change listener. A cached row count, loaded on the
 * first save, follows inserts and deletes and keeps the table near 10000 rows by deleting in
 * batches of 1000. Failed inserts and deletes are retried; if they keep failing, the database is
 * dropped and the count reset.
 */
package com.calteno.open.seer.monitor.offline;

import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.monitor.offline.db.OfflineLogDb;
import com.calteno.open.seer.monitor.offline.interfacs.IDataCallback;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;
import com.calteno.open.seer.monitor.thread.MonitorThread;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.DiskUtil;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.utmonitor.LoggerTracer;
import com.calteno.open.seer.utmonitor.UTMonitor;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class OfflineRepository {
    private static final String TAG = OfflineRepository.class.getSimpleName();
    private final OfflineLogDb db = new OfflineLogDb();

    /**
     * Rows read per query; stays within 100 to 2000, since setQueryLimit ignores other values.
     */
    private int queryLimit = 100;
    private IOfflineLogChangeListener listener;
    private final ExecutorService executor;

    /**
     * 内存缓存行数，首次存储时从表中读取
     */
    private AtomicInteger rowCount;

    public OfflineRepository(IOfflineLogChangeListener logChangeListener) {
        listener = logChangeListener;
        executor = MonitorThread.OFFLINE_THREAD;
    }

    public void delete(List<Long> ids) {
        int count;
        Log.i(TAG, "delete log:" + ids.size());
        count = db.deleteLog(ids);
        // A negative count marks failure; the delete is retried up to three more times, four
        // attempts in all, before the database is dropped.
        int retry = 0;
        while (count < 0 && retry < 3) {
            count = db.deleteLog(ids);
            retry++;
        }
        if (count < 0) {
            db.deleteDb();
            // rowCount stays null until the first save loads it, so the cached count is adjusted
            // only once it exists.
            if (rowCount != null) {
                rowCount.set(0);
            }
        }
        if (count > 0 && rowCount != null) {
            rowCount.addAndGet(-count);
        }

    }

    public void save(List<OfflineLogItem> list) {
        AssertUtil.mustNotNull(list);
        if (CollectionUtil.isEmpty(list)) {
            Log.i(TAG, "onSave:empty");
            return;
        }
        if (SeerEnvironment.sDebug) {
            Log.d(TAG, "onSave size:" + list.size());
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When the disk is full nothing is written and the listener gets the whole list
                // back.
                if (DiskUtil.isDiskFull()) {
                    Log.i(TAG, "onSave disk is full:call onLogSaveFailed(items)");
                    UTMonitor.monitorOfflineDbOperation(0, "disk full");
                    listener.onLogSaveFailed(list);
                    return;
                }
                trimToCapacity(list);
                int count = db.insert(list);
                int retry = 0;
                // If the first insert and retries at retry 1, 2 and 3 all fail, the next check
                // raises retry to 4 and breaks, so retry above 3 means every attempt failed.
                while (count <= 0) {
                    if (retry++ >= 3) {
                        break;
                    }
                    count = db.insert(list);
                }
                if (count > 0) {
                    rowCount.addAndGet(count);
                }
                if (retry > 3) {
                    Log.i(TAG, "onSave insert failed over 3 times,drop table");
                    db.deleteDb();
                    rowCount.set(0);
                    listener.onLogSaveFailed(list);
                } else {
                    // Items are released only after a successful insert; on failure they reach the
                    // listener unreleased.
                    for (OfflineLogItem item : list) {
                        item.release();
                    }
                    listener.onLogCountChanged(count);
                }

            }
        });

    }

    /**
     * 行数超出上限时按批删除记录
     */
    private void trimToCapacity(List<OfflineLogItem> list) {
        // Double-checked lazy load: the table's row count is read once, under the lock, the first
        // time a batch is stored.
        if (rowCount == null) {
            synchronized (this) {
                if (rowCount == null) {
                    rowCount = new AtomicInteger(db.getTableRows());
                }
            }
        }

        int deleteTryTimes = 0;
        // Example: 9950 rows plus a 100-item batch exceeds 10000; deleting 1000 leaves 8950, so
        // 9050 fits. A fourth pass raises deleteTryTimes to 4 and drops the table.
        while (rowCount.intValue() + list.size() > 10000) {
            if (deleteTryTimes++ < 3) {
                int delete = db.deleteRows(1000);
                rowCount.addAndGet(-delete);

                UTMonitor.monitorOfflineDbDiscard(delete);
                LoggerTracer.traceOfflineLogDbDiscard(delete);
            } else {
                break;
            }
        }

        if (deleteTryTimes > 3) {
            db.deleteDb();
            rowCount.set(0);
        }
    }

    public void queryLogs(final IDataCallback<List<OfflineLogItem>> callback, int count) {
        // A count outside 100 to 2000 falls back to 100, not to the configured limit.
        if (!isQueryLimitValid(count)) {
            count = 100;
        }
        final int limit = count;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<OfflineLogItem> list = db.get(limit);
                callback.onDataCallback(list);
            }
        });

    }

    public void queryLogs(final IDataCallback<List<OfflineLogItem>> callback) {
        queryLogs(callback, queryLimit);
    }

    public void setQueryLimit(int value) {
        if (isQueryLimitValid(value)) {
            queryLimit = value;
        }
    }

    private boolean isQueryLimitValid(int value) {
        return !(100 > value || value > 2000);

    }

}
