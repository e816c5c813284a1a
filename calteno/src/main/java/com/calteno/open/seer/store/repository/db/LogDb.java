/*
 * Stores event log items in the "tb_seer_log" table of the "seer_db" database and reads them back
 * in batches. Deletion and row counts go to the base class with the table name added. saveLog
 * turns each item into a LogTableEntry and inserts all of them in one transaction, and getLog
 * turns rows back into items through the same class. Both report failures to UTMonitor and
 * LoggerTracer, using operation code 0 for writes and 1 for reads.
 */
package com.calteno.open.seer.store.repository.db;

import android.database.Cursor;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.calteno.open.seer.base.db.BaseDatabase;
import com.calteno.open.seer.store.repository.db.entry.ILogTableEntry;
import com.calteno.open.seer.store.repository.db.entry.LogTableEntry;
import com.calteno.open.seer.tracker.EventItem;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.utmonitor.LoggerTracer;
import com.calteno.open.seer.utmonitor.UTMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 日志数据库
 */
public class LogDb extends BaseDatabase<LogTableEntry> implements ILogTableEntry {

    @Override
    public String getDatabaseName() {
        return "seer_db";
    }

    @Override
    public void traceLogDbDelete() {
        LoggerTracer.traceLogDbDelete();
    }

    @Override
    public void traceLogDbError(int method, String message) {
        LoggerTracer.traceLogDbError(method, message);
    }

    /**
     * 删除指定日志
     *
     * @return 删除成功的数据条数量
     */
    public int deleteLog(List<Long> ids) {
        return super.deleteLog(ids, "tb_seer_log");
    }

    /**
     * 删除日志数据库中指定数量的日志
     *
     * @param count 日志数量
     * @return 删除成功的数据条数量
     */
    public int deleteRows(int count) {
        return super.deleteRows(count, "tb_seer_log");
    }

    @Override
    public Class<LogTableEntry> getEntryClass() {
        return LogTableEntry.class;
    }

    /**
     * 获取指定大小的日志
     */
    public List<EventItem> getLog(int level, int count) {
        Cursor cursor = null;
        try {
            // The query built by SQL returns only rows of the requested level that share one
            // static_params_hash, so each batch has a single set of static parameters.
            cursor = mDbManager.queryRaw(getDatabaseName(), getEntryClass(), SQL.buildLogQuery(level, count), null);
            // A null cursor returns null, not an empty list, so callers must tell "query failed"
            // apart from "nothing stored".
            if (cursor == null) {
                return null;
            }
            List<EventItem> result = new ArrayList<>();
            // When no rows match, the loop is skipped and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    LogTableEntry entry = new LogTableEntry();
                    entry.fillWithCursor(cursor);
                    EventItem item = LogTableEntry.fromDBEntry(entry);
                    if (item != null) {
                        result.add(item);
                    }
                } while (cursor.moveToNext());
            }
            return result;
        } catch (Throwable e) {
            AssertUtil.fail(e);
            monitorDbOperation(1, e.getMessage());
            traceLogDbError(1, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public int getTableRows() {
        return super.getTableRows("tb_seer_log");
    }

    @Override
    public void monitorDbOperation(final int count, String error) {
        UTMonitor.monitorDbOperation(count, error);
    }

    public int saveLog(final List<EventItem> items) {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // The count and the error text sit in an AtomicInteger and a one-element array because the
        // anonymous Runnable can only capture effectively final locals but must change them.
        final AtomicInteger result = new AtomicInteger(0);
        boolean success = false;
        // This text is kept only when execInTransaction returns false without throwing. A thrown
        // exception replaces it with the exception's message.
        final String[] errorMessage = {"TransactionFail"};
        try {
            success = mDbManager.execInTransaction(getDatabaseName(), new Runnable() {
                @Override
                public void run() {
                    SQLiteStatement statement = null;
                    try {
                        // One insert statement is compiled once and reused for every item, and the
                        // finally block closes it even if an insert throws.
                        statement = mDbManager.compileStatement(getDatabaseName(), getEntryClass(), DatabaseUtils.getInsertStatement(getEntryClass(), "tb_seer_log"));
                        for (EventItem item : items) {
                            LogTableEntry.toDBEntry(item).bindArgs(statement);
                            statement.execute();
                            // The bindings are cleared after each execute so that no value from
                            // one item is left bound for the next.
                            statement.clearBindings();
                            result.incrementAndGet();
                        }
                    } finally {
                        closeSQLiteStatement(statement);
                    }
                }
            }, null);
        } catch (Exception ex) {
            errorMessage[0] = ex.getMessage();
            traceLogDbError(0, ex.getMessage());
            AssertUtil.fail(ex);
        }
        // On a failed transaction the count is reset to 0, even if some inserts had already run,
        // so callers never see a partial count.
        if (!success) {
            result.set(0);
            monitorDbOperation(0, errorMessage[0]);
        }
        return result.intValue();
    }

    public static class SQL {

        private SQL() {

        }

        public static String buildLogQuery(int level, int limit) {
            return buildLogQueryWithHash(level, limit);
        }

        public static String buildLogQueryWithHash(int level, int limit) {
            // The subquery takes static_params_hash from the first row of the given level. It has
            // no ordering, so SQLite decides which row that is. If the level has no rows, the
            // subquery yields NULL and the outer comparison matches nothing.
            String rawSql = String.format(Locale.US, "select %s from %s where %s = %d limit 1", "static_params_hash", "tb_seer_log", "level", level);
            // For level 2 and limit 50 this gives "select * from tb_seer_log where  level = 2 and
            // static_params_hash = ( select static_params_hash from tb_seer_log where level = 2
            // limit 1 ) limit 50".
            return String.format(Locale.US, "select * from %s where  %s = %d and %s = ( %s ) limit %d", "tb_seer_log", "level", level, "static_params_hash", rawSql, limit);
        }
    }
}
