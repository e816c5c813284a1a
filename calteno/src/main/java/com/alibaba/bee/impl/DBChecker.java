/*
 * Keeps track, for each table in each database, of whether the table exists and whether its
 * columns have been brought in line with a table class, and creates or extends the table when
 * needed. The state lives in one shared AtomicInteger per "table@db" key in tableMap, with 0 for
 * not known to exist, 1 for exists but columns unchecked, and 2 for done. The first lookup for a
 * database seeds tableMap from sqlite_master, and dbCheckMap makes sure that read happens once.
 * checkAndAlterTable can create or alter a table, queryCheckTable only adds columns to a table
 * that exists, and checkDropTable clears the key so a later check recreates the table.
 */
package com.alibaba.bee.impl;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.impl.table.ColumnType;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DBChecker {

    private static final String TAG = "DBChecker";

    private DBAdapter mAdapter = null;

    /**
     * The table exists and its columns have been compared with the class, so later checks return
     * at once.
     */
    private static final int CHECKED_STRUCT = 2;

    /**
     * The table exists, but its columns have not yet been compared with the class.
     */
    private static final int CHECKED_EXIST = 1;

    /**
     * The table was not in sqlite_master and has not been created here.
     */
    private static final int CHECKED_NOT_EXIST = 0;

    /**
     * Together with SQL_ONE_PREFIX this forms a query that reads at most one row, which is enough
     * to get the column names.
     */
    private static final String SQL_ONE_SUFFIX = " LIMIT 0, 1";

    private static final String SQL_ONE_PREFIX = "SELECT * FROM ";

    private static final String MASTER_SQL = "SELECT name FROM sqlite_master WHERE type='table'";

    /**
     * Maps each "table@db" key to its shared status. Keys are seeded with 1 from sqlite_master or
     * added with 0, and they are removed when a DROP statement is seen.
     */
    private ConcurrentHashMap<String, AtomicInteger> tableMap = new ConcurrentHashMap<String, AtomicInteger>();

    /**
     * Holds the databases whose sqlite_master has been read. The flag is set even when the read
     * throws, so the read is not retried.
     */
    private ConcurrentHashMap<String, Boolean> dbCheckMap = new ConcurrentHashMap<String, Boolean>();

    public DBChecker(DBAdapter adapter) {
        mAdapter = adapter;
    }

    private static String getFirstSql(String tableName) {
        return SQL_ONE_PREFIX + tableName + SQL_ONE_SUFFIX;
    }

    /**
     * Only the table name is trimmed. For example, " user " in database "main" gives "user@main".
     */
    private static String getTableKey(String tableName, String dbName) {
        return tableName.trim() + "@" + dbName;
    }

    /**
     * Returns the status object that all callers share for this key. A cached entry is returned
     * directly. Otherwise the first call for the database loads every table listed in
     * sqlite_master with status 1, and an unknown table gets a new 0 through putIfAbsent, so
     * racing callers end up with the same object.
     */
    private AtomicInteger getTableStatus(String dbName, String tableKey) {
        AtomicInteger status = tableMap.get(tableKey);
        if (status != null && status.get() >= 0) {
            return status;
        }

        Boolean checked = dbCheckMap.get(dbName);
        if (checked == null) {
            Cursor cursor = mAdapter.queryRaw(dbName, null, MASTER_SQL, null);
            String msg = "check sqlite master " + dbName;

            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String table = cursor.getString(0);
                        // putIfAbsent keeps any status already recorded, such as 2 set by an
                        // earlier check.
                        tableMap.putIfAbsent(getTableKey(table, dbName), new AtomicInteger(1));
                    }
                }
            } catch (Throwable e) {
                // The database is marked as checked before the error is rethrown, so a failing
                // sqlite_master read is not attempted again.
                dbCheckMap.put(dbName, Boolean.TRUE);

                if (cursor != null) {
                    cursor.close();
                }
                throw e;
            }

            dbCheckMap.put(dbName, Boolean.TRUE);

            if (cursor != null) {
                cursor.close();
            }
        }

        status = new AtomicInteger(CHECKED_NOT_EXIST);
        // If the key was seeded from sqlite_master or added by another thread, that existing
        // object is used instead of the new 0.
        AtomicInteger exist = tableMap.putIfAbsent(tableKey, status);
        if (exist != null) {
            status = exist;
        }
        return status;
    }

    /**
     * Compares the number of columns the table has now with the number of column types in the
     * class, and appends any columns the class has beyond that count. For example, a table with 3
     * columns and a class with 5 types runs ADD COLUMN for types[3] and types[4]. The method
     * returns 1 when there is nothing to add, 2 when the columns were added, and 0 when the query
     * or the alter fails.
     */
    private int checkColumn(String dbName, Class<? extends TableEntry> tableClass, String tableName, AtomicInteger status) {
        String msg = "check table column " + tableName;

        TableInfo<?> tableInfo = DatabaseUtils.getTableInfo(tableClass);

        String sql = getFirstSql(tableName);
        Cursor cursor = mAdapter.queryRaw(dbName, null, sql, null);
        int result = CHECKED_NOT_EXIST;
        try {
            String[] columns = cursor.getColumnNames();
            ColumnType[] types = tableInfo.getColumnTypes();

            // A null array is treated as having nothing to add.
            if (columns == null || types == null || types.length <= columns.length) {
                // 已经检查过所有表结构
                result = CHECKED_EXIST;
            } else {
                // 需要修改表，然后检查表结构
                boolean success = true;
                String alterMsg = "exec add table column " + tableName;

                mAdapter.beginTransaction(dbName);
                try {
                    // The status is read again inside the transaction, so a caller that finds it
                    // already changed skips the ALTER statements but still commits.
                    if (status.get() == CHECKED_EXIST) {
                        for (int i = columns.length; i < types.length; i++) {
                            ColumnType columnType = types[i];
                            String statement = DatabaseUtils.getAddColumnStatement(tableName, columnType);
                            // A column type that yields no statement is skipped.
                            if (statement != null) {
                                mAdapter.execRaw(dbName, statement);
                            }
                        }
                        status.set(CHECKED_STRUCT);
                    }
                    mAdapter.setTransactionSuccessful(dbName);
                } catch (Exception e) {
                    Log.w(TAG, "exec add table column failed", e);
                    success = false;
                } finally {
                    mAdapter.endTransaction(dbName);
                }
                if (success) {
                    // The alter listener runs only after the transaction has ended, and only when
                    // nothing threw.
                    mAdapter.onAlter(dbName, tableName);
                }
                result = success ? CHECKED_STRUCT : CHECKED_NOT_EXIST;
            }
        } catch (Exception e) {
            Log.w(TAG, "exec add table column, query table failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Builds the CREATE TABLE statement and the index statements before the transaction starts. It
     * runs them only if the status is still 0 inside the transaction. The status is set to 2 after
     * every statement has succeeded, so a failure leaves it at 0 and a later call can try again.
     * The method returns false when any statement throws.
     */
    private boolean createTable(String dbName, Class<? extends TableEntry> tableClass, String tableName, AtomicInteger status) {
        String sql = DatabaseUtils.getCreateTableStatement(tableClass, tableName);
        List<String> indexes = DatabaseUtils.getCreateIndexStatements(tableClass, tableName);

        boolean success = true;
        mAdapter.beginTransaction(dbName);
        try {
            if (status.get() == CHECKED_NOT_EXIST) {
                mAdapter.execRaw(dbName, sql);
                for (String index : indexes) {
                    mAdapter.execRaw(dbName, index);
                }
                String msg = "create table success " + tableName;
                status.set(CHECKED_STRUCT);
            }
            mAdapter.setTransactionSuccessful(dbName);
        } catch (Exception e) {
            Log.w(TAG, "exec create table failed", e);
            success = false;
        } finally {
            mAdapter.endTransaction(dbName);
        }
        if (success) {
            // Listening create table separately
            mAdapter.onCreate(dbName, tableName);
        }
        return success;
    }

    public void checkDropTable(String dbName, String sql) {
        // Only the first three characters are compared, in upper case. For example, "drop table t"
        // gives "DRO".
        if (sql != null && sql.length() >= 3) {
            String sqlType = sql.substring(0, 3).toUpperCase();
            if ("DRO".equals(sqlType)) {
                // only listening drop table statement
                String table = DatabaseUtils.getTableName(sql);
                if (!TextUtils.isEmpty(table)) {
                    String tableKey = getTableKey(table, dbName);
                    // Removing the key makes the next check for this table see status 0, because
                    // sqlite_master is not read again for this database, so the table is
                    // recreated.
                    tableMap.remove(tableKey);
                    mAdapter.onDrop(dbName, table);
                }
            }
        }
    }

    /**
     * Ensures the table exists and has all the class's columns. It creates the table when the
     * status is 0 and adds columns when it is 1. A null tableClass returns true without doing
     * anything, and an empty database or table name returns false.
     */
    public boolean checkAndAlterTable(String dbName, Class<? extends TableEntry> tableClass, String tableName) {
        if (TextUtils.isEmpty(dbName) || TextUtils.isEmpty(tableName)) {
            String msg = "check table failed, param is empty " + tableName;
            return false;
        }

        String tableKey = getTableKey(tableName, dbName);
        AtomicInteger status = getTableStatus(dbName, tableKey);
        if (status.get() == CHECKED_STRUCT) {
            // all success
            return true;
        }

        boolean success = true;
        if (tableClass != null) {
            if (status.get() == CHECKED_EXIST) {
                success = checkColumn(dbName, tableClass, tableName, status) != CHECKED_NOT_EXIST;
            } else if (status.get() == CHECKED_NOT_EXIST) {
                success = createTable(dbName, tableClass, tableName, status);
            }
            if (success) {
                // After success the status is 2, so later calls return true without querying.
                status.set(CHECKED_STRUCT);
            }
        }
        return success;
    }

    /**
     * Works like checkAndAlterTable but never creates a table. It returns false when the table is
     * not known to exist, when tableClass is null, or when the names are empty.
     */
    public boolean queryCheckTable(String dbName, Class<? extends TableEntry> tableClass, String tableName) {
        if (TextUtils.isEmpty(dbName) || TextUtils.isEmpty(tableName)) {
            String msg = "check table failed, param is empty " + tableName;
            return false;
        }
        String tableKey = getTableKey(tableName, dbName);
        AtomicInteger status = getTableStatus(dbName, tableKey);
        if (status.get() == CHECKED_STRUCT) {
            // all success
            return true;
        }

        boolean success = false;
        if (tableClass != null && status.get() == CHECKED_EXIST) {
            success = checkColumn(dbName, tableClass, tableName, status) > CHECKED_NOT_EXIST;
            if (success) {
                status.set(CHECKED_STRUCT);
            }
        }
        return success;
    }
}
