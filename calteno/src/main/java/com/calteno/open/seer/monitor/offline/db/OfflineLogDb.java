/*
 * Stores offline monitor log items in one SQLite table and reads them back. A batch insert runs in
 * a single transaction and reports either every row or zero, so a partial write is never counted.
 * Reads use an unordered limit query and map each row through OfflineTableEntry into a pooled
 * OfflineLogItem. Failures are sent to both the monitor and the tracer hooks, with type 0 from
 * insert and type 1 from get.
 */
package com.calteno.open.seer.monitor.offline.db;

import android.database.Cursor;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.calteno.open.seer.base.db.BaseDatabase;
import com.calteno.open.seer.monitor.offline.model.OfflineLogItem;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;
import com.calteno.open.seer.utmonitor.LoggerTracer;
import com.calteno.open.seer.utmonitor.UTMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class OfflineLogDb extends BaseDatabase<OfflineTableEntry> implements ITableEntry {
    @Override
    public String getDatabaseName() {
        return DATABASE_NAME;
    }

    @Override
    public Class<OfflineTableEntry> getEntryClass() {
        return OfflineTableEntry.class;
    }

    /**
     * Returns how many items were written, which is 0 for a null or empty list or for any failed
     * transaction. For example, three items that all insert return 3, but an exception on the
     * third returns 0.
     */
    public int insert(final List<OfflineLogItem> items) {
        if (CollectionUtil.isEmpty(items)) {
            return 0;
        }
        // The counter is updated inside the anonymous Runnable, so it must be a final holder
        // rather than a local int.
        final AtomicInteger count = new AtomicInteger();

        // A one-element array lets the catch block replace the message. The default text is kept
        // when the transaction reports failure without throwing.
        final String[] errors = {"TransactionFail"};
        boolean success = true;
        try {
            success = mDbManager.execInTransaction(getDatabaseName(), new Runnable() {
                @Override
                public void run() {
                    SQLiteStatement statement = null;
                    try {
                        // One compiled insert statement is reused for every item. Clearing its
                        // bindings after each execute keeps one row's values from leaking into the
                        // next.
                        statement = mDbManager.compileStatement(getDatabaseName(),
                                getEntryClass(),
                                DatabaseUtils.getInsertStatement(getEntryClass(), TABLE_NAME));

                        for (OfflineLogItem item : items) {
                            OfflineTableEntry.fromLogItem(item).bindArgs(statement);
                            statement.execute();
                            statement.clearBindings();
                            count.incrementAndGet();
                        }
                    } finally {
                        // The statement is closed even when a row fails, and that failure then
                        // propagates out of the transaction.
                        closeSQLiteStatement(statement);
                    }
                }
            }, null);
        } catch (Exception ex) {
            // The exception is traced here, and the monitor hook runs once below through the
            // shared failure branch.
            errors[0] = ex.getMessage();
            traceLogDbError(0, ex.getMessage());
            AssertUtil.fail(ex);
            success = false;
        }
        if (!success) {
            // Rows counted before the failure are discarded from the result, because the
            // transaction as a whole did not succeed.
            count.set(0);
            monitorDbOperation(0, errors[0]);
        }
        return count.intValue();
    }

    /**
     * Same delegation as delete(List), kept under a second name.
     */
    public int deleteLog(List<Long> ids) {
        return super.deleteLog(ids, TABLE_NAME);
    }

    /**
     * Same delegation as delete(int), kept under a second name.
     */
    public int deleteRows(int num) {
        return super.deleteRows(num, TABLE_NAME);
    }

    public int getTableRows() {
        return super.getTableRows(TABLE_NAME);
    }


    /**
     * Returns up to size items, an empty list when the table is empty, and null when the query
     * yields no cursor or throws. Rows whose conversion gives null are skipped, so the list can be
     * shorter than the rows read.
     */
    public List<OfflineLogItem> get(int size) {
        Cursor cursor = null;
        try {
            // The query has no ORDER BY, so which rows fill the limit depends on SQLite's scan
            // order.
            cursor = mDbManager.queryRaw(getDatabaseName(), getEntryClass(),
                    String.format(Locale.US, "select * from %s limit %d", TABLE_NAME, size), null);
            if (cursor == null) {
                return null;
            }
            List<OfflineLogItem> offlineLogItemList = new ArrayList<>();
            // moveToFirst is false on an empty result, which leaves the list empty and skips the
            // loop.
            if (cursor.moveToFirst()) {
                do {
                    OfflineTableEntry entry = new OfflineTableEntry();
                    entry.fillWithCursor(cursor);
                    OfflineLogItem logItem = OfflineTableEntry.toLogItem(entry);
                    if (logItem != null) {
                        offlineLogItemList.add(logItem);
                    }
                } while (cursor.moveToNext());
            }
            return offlineLogItemList;
        } catch (Throwable e) {
            AssertUtil.fail(e);
            monitorDbOperation(1, e.getMessage());
            traceLogDbError(1, e.getMessage());
        } finally {
            // The cursor is closed on success, on failure and after an early return alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public int delete(List<Long> ids) {
        return super.deleteLog(ids, TABLE_NAME);
    }

    public int delete(int rows) {
        return super.deleteRows(rows, TABLE_NAME);
    }

    @Override
    public void monitorDbOperation(int type, String error) {
        UTMonitor.monitorOfflineDbOperation(type, error);
    }

    @Override
    public void traceLogDbDelete() {
        LoggerTracer.traceOfflineLogDbDelete();
    }

    @Override
    public void traceLogDbError(int type, String error) {
        LoggerTracer.traceOfflineLogDbError(type, error);
    }
}
