/*
 * Shared deletion and counting logic for a log database whose entry type and name come from a
 * subclass. Every operation goes through the shared DBManager instance, and the watchDogAction
 * string is passed along as the table name in the SQL built by Sql. The methods catch exceptions
 * instead of throwing them and return a fallback value. The reporting ones pass the message to the
 * subclass hooks monitorDbOperation and traceLogDbError with an operation code: 1 for counting, 2
 * for deleting rows and 3 for removing the database.
 */
package com.calteno.open.seer.base.db;

import android.database.Cursor;
import android.text.TextUtils;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.BaseTableEntry;
import com.calteno.open.seer.adapter.SeerEnvironment;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;

import java.io.File;
import java.util.List;
import java.util.Locale;

public abstract class BaseDatabase<T extends BaseTableEntry> {

    public DBManager mDbManager = DBManager.getInstance();

    public abstract Class<T> getEntryClass();

    public abstract String getDatabaseName();

    public void closeSQLiteStatement(SQLiteStatement sqLiteStatement) {
        if (sqLiteStatement != null) {
            sqLiteStatement.close();
        }
    }

    public abstract void traceLogDbDelete();

    public abstract void traceLogDbError(int operation, String error);

    public abstract void monitorDbOperation(int operation, String description);

    /**
     * 直接删除数据库文件
     */
    public final boolean deleteDatabaseFile() {
        // Returns true only when the context's database file existed and delete succeeded; any
        // exception is swallowed and yields false.
        try {
            File databaseFile = SeerEnvironment.sApplicationContext.getDatabasePath(getDatabaseName());
            if (databaseFile != null && databaseFile.exists()) {
                return databaseFile.delete();
            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

    /**
     * Deletes through DBManager first and, when that reports no success, falls back to
     * deleteDatabaseFile; operation 3 is reported only if both fail. errorInfo stays empty when
     * nothing threw, for example when the path is empty or the file is absent.
     */
    public void deleteDb() {
        boolean success = false;
        String errorInfo = "";
        try {
            String path = mDbManager.getPath(getDatabaseName());
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    success = mDbManager.deleteDatabase(file);
                }
            }
        } catch (Exception e) {
            AssertUtil.fail(e);
            errorInfo = e.getMessage();
        }
        if (success) {
            traceLogDbDelete();
        } else {
            if (!deleteDatabaseFile()) {
                monitorDbOperation(3, errorInfo);
                traceLogDbError(3, errorInfo);
            }
        }
    }

    /**
     * 删除指定id的log
     *
     * @param logIds 需要删除的记录
     * @return 删除的行数
     */
    public int deleteLog(List<Long> logIds, String watchDogAction) {
        // A null or empty list deletes nothing and returns 0, which differs from the -1 returned
        // when the delete throws.
        if (CollectionUtil.isEmpty(logIds)) {
            return 0;
        }
        // Builds the id list for an IN clause, e.g. ids [4, 7, 9] give "(4,7,9)" and the condition
        // "_id in (4,7,9)".
        StringBuilder idConditionBuilder = new StringBuilder();
        idConditionBuilder.append("(");
        int maxTemp = logIds.size();
        for (int i = 0; i < maxTemp; i++) {
            idConditionBuilder.append(logIds.get(i));
            if (i < maxTemp - 1) {
                idConditionBuilder.append(",");
            }
        }
        idConditionBuilder.append(")");
        try {
            return mDbManager.delete(getDatabaseName(), getEntryClass(), watchDogAction, "_id" + " in " + idConditionBuilder, null);
        } catch (Exception e) {
            AssertUtil.fail(e);
            monitorDbOperation(2, e.getMessage());
            traceLogDbError(2, e.getMessage());
        }
        return -1;
    }

    /**
     * 删除行数
     *
     * @param rows 需要删除的行
     * @return 删除的行数
     */
    public int deleteRows(int rows, String watchDogAction) {
        // Deletes at most rows entries chosen by the subquery from Sql.buildLimitCondition; on an
        // exception it returns 0, just as when nothing matched.
        try {
            return mDbManager.delete(getDatabaseName(), getEntryClass(), watchDogAction, Sql.buildLimitCondition(rows, watchDogAction), null);
        } catch (Exception e) {
            AssertUtil.fail(e);
            monitorDbOperation(2, e.getMessage());
            traceLogDbError(2, e.getMessage());
        }
        return 0;
    }

    /**
     * 获得当前数据库的日志行数
     */
    public int getTableRows(String watchDogAction) {
        Cursor cursor = null;
        try {
            cursor = mDbManager.queryRaw(getDatabaseName(), getEntryClass(), Sql.buildCountQuery(watchDogAction), null);
            // Reads the count from the first column of the first row; a null or empty cursor gives
            // 0, and the finally block closes the cursor on every path.
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            AssertUtil.fail(e);
            monitorDbOperation(1, e.getMessage());
            traceLogDbError(1, e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    public static class Sql {

        private Sql() {
        }

        /**
         * With rows 100 and table name logs this yields " _id in(select _id from logs limit 100)",
         * used as the WHERE condition of the delete.
         */
        public static String buildLimitCondition(int rows, String watchDogAction) {
            return String.format(Locale.US, " %s in(select %s from %s limit %d)", "_id", "_id", watchDogAction, rows);
        }

        /**
         * Yields e.g. "select count(_id) from logs", a one-row, one-column result read by
         * getTableRows.
         */
        public static String buildCountQuery(String watchDogAction) {
            return String.format(Locale.getDefault(), "select count(%s) from %s", "_id", watchDogAction);
        }
    }
}
