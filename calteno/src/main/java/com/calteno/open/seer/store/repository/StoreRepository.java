/*
 * Owns the log database and runs every read and write as a task on one executor named "store".
 * save trims the table under a row cap and inserts a batch. queryLogs reads one category and
 * strips rows already handed out. delete removes rows by id, and removeDuplicated makes the filter
 * forget ids. rowCount tracks the table size but is only loaded by applyRowLimit on the first
 * save, which is why delete checks it for null.
 */
package com.calteno.open.seer.store.repository;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.store.IStore;
import com.calteno.open.seer.store.interfaces.ILogDbChangeListener;
import com.calteno.open.seer.store.interfaces.LogDbChangeHandler;
import com.calteno.open.seer.store.repository.db.LogDb;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.upload.trigger.model.LogTriggerInfo;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.util.DiskUtil;
import com.calteno.open.seer.util.Log;
import com.calteno.open.seer.util.ThreadPool;
import com.calteno.open.seer.utmonitor.LoggerTracer;
import com.calteno.open.seer.utmonitor.UTMonitor;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class StoreRepository {

    /**
     * Upper bound on table rows. applyRowLimit deletes in batches of 1000 to keep the stored rows
     * plus an incoming batch at or below this number.
     */
    private static final int MAX_ROWS = 10000;
    public final ILogDbChangeListener dbChangeListener;
    public final LogDb logDb;
    public DuplicatedFilter duplicatedFilter;
    public ExecutorService executor;

    /**
     * 记录db中的行数
     */
    public AtomicInteger rowCount;

    public StoreRepository(LogDbChangeHandler listener) {
        this.dbChangeListener = listener;
        this.duplicatedFilter = new DuplicatedFilter();
        this.logDb = new LogDb();
        this.executor = ThreadPool.createSingleThreadExecutor("store");
    }

    public void delete(final List<Long> ids) {
        Log.i("delete log:" + ids.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int resultOfDelete = logDb.deleteLog(ids);
                int retryCount = 0;
                // Allows up to four attempts, the first call plus three retries, while the result
                // is negative. retryCount only goes past 3 when the fourth attempt also fails, and
                // in that case the whole database is dropped and the count reset to zero.
                while (resultOfDelete < 0) {
                    if (retryCount++ >= 3) {
                        break;
                    }
                    resultOfDelete = logDb.deleteLog(ids);
                }
                /**
                 * 重试次数超过3次
                 */
                if (retryCount > 3) {
                    logDb.deleteDb();
                    if (rowCount != null) {
                        rowCount.set(0);
                    }
                }

                if (resultOfDelete > 0) {
                    if (rowCount != null) {
                        rowCount.addAndGet(-resultOfDelete);
                    }
                }
            }
        });
    }

    public final void applyRowLimit(final List<EventItem> items) {
        if (rowCount == null) {
            synchronized (this) {
                if (rowCount == null) {
                    rowCount = new AtomicInteger(logDb.getTableRows());
                }
            }
        }
        int deleteTime = 0;
        // Example: 9950 stored rows plus 100 incoming is 10050, so one batch is deleted. If that
        // batch removes 1000 rows, 8950 + 100 fits and the loop stops. If the table is still over
        // the cap after three batches, the next check breaks with deleteTime at 4, which drops the
        // whole database.
        while ((rowCount.intValue() + items.size()) > MAX_ROWS) {
            if (deleteTime++ >= 3) {
                break;
            }
            int rowDeleted = logDb.deleteRows(1000);
            rowCount.addAndGet(-rowDeleted);

            UTMonitor.monitorDbDiscard(rowDeleted);

            LoggerTracer.traceLogDbDiscard(rowDeleted);
        }

        if (deleteTime > 3) {
            logDb.deleteDb();
            rowCount.set(0);
        }
    }

    /**
     * 查询日志并过滤重复项
     *
     * @param limit    item 条目
     */
    public void queryLogs(final LogCategory category, final IStore.IQueryCallback callback, int limit) {
        // Limits outside 20 to 10000 fall back to 100. For example, a limit of 5 reads 100 rows,
        // while a limit of 50 reads 50.
        final int rowLimit = isValidQueryCount(limit) ? limit : 100;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<EventItem> result = logDb.getLog(category.level, rowLimit);
                if (result != null) {
                    Log.d(" before filter:" + result.size());
                    duplicatedFilter.filterDuplicated(result);
                    Log.d(" after filter:" + result.size());
                }
                // The callback runs on the executor thread, and it still runs with a null result
                // when getLog returns null.
                callback.onCallback(result);
            }
        });
    }

    /**
     * 移除内存
     */
    public void removeDuplicated(final List<Long> ids) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The filter's set is only read or changed inside tasks on this executor, never on
                // the caller's thread.
                duplicatedFilter.removeIds(ids);
            }
        });
    }

    /**
     * save logs to db
     */
    public void save(final LogTriggerInfo logTriggerInfo) {
        AssertUtil.mustNotNull(logTriggerInfo);
        final List<EventItem> items = logTriggerInfo.getContent();
        final LogCategory category = logTriggerInfo.logCategory;

        // An empty batch returns before any task is queued, so listeners hear nothing about it.
        if (CollectionUtil.isEmpty(items)) {
            Log.i("onSave:empty");
            return;
        }
        Log.i("onSave:" + category + "|" + items.size());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // When the disk is full nothing is written, and the whole LogTriggerInfo goes back
                // to the listeners as a failure.
                if (DiskUtil.isDiskFull()) {
                    Log.i("onSave disk is full:call onLogSaveFailed(items)");
                    UTMonitor.monitorDbOperation(0, "disk full");
                    dbChangeListener.onLogSaveFailed(logTriggerInfo);
                    return;
                }

                // Must come first: it makes room for the batch and creates rowCount, which the
                // lines below use without a null check.
                applyRowLimit(items);

                int resultOfInsert = logDb.saveLog(items);
                int retryTime = 0;
                // Same four-attempt pattern as delete, but here an insert count of zero also
                // counts as failure. After four failures the database is dropped and the batch is
                // reported as failed instead of counted.
                while (resultOfInsert <= 0) {
                    if (retryTime++ >= 3) {
                        break;
                    }
                    resultOfInsert = logDb.saveLog(items);
                }
                if (resultOfInsert > 0) {
                    rowCount.addAndGet(resultOfInsert);
                }

                if (retryTime > 3) {
                    Log.i("onSave insert failed over 3 times,drop table");
                    logDb.deleteDb();
                    rowCount.set(0);
                    dbChangeListener.onLogSaveFailed(logTriggerInfo);
                    return;
                }

                dbChangeListener.onLogCountChanged(category, resultOfInsert);

            }
        });
    }

    public final boolean isValidQueryCount(int limit) {
        return 20 <= limit && limit <= 10000;
    }
}
