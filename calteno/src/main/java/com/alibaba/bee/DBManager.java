/*
 * Routes every database operation through a single process-wide DBAdapter, picking the database by
 * name. init must run before any other instance method, because mAdapter stays null until then and
 * the other instance methods use it directly. When the static debug flag is on, most write and
 * query methods first hand DebugTools a message built from the database name plus the table or the
 * SQL. Queries and compileStatement also pass the returned object, with a new Throwable, to
 * DebugTools so it can check for leaks. beginTransaction and endTransaction each make a DebugTools
 * call with the database name, so the two calls form a pair.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.alibaba.bee.impl.DBAdapter;
import com.alibaba.bee.impl.DebugTools;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;

import java.io.File;

public class DBManager {
    /**
     * Static and shared by all callers; each method reads it at call time, so toggling it changes
     * the checks for later calls only.
     */
    private static boolean mDebuggable = false;

    private DBAdapter mAdapter = null;

    /**
     * The JVM initialises this nested class only on the first getInstance call, which creates the
     * single DBManager lazily without locking.
     */
    public static class InstanceHolder {
        // 非饿汉单例可以做到延迟初始化
        public static DBManager sInstance = new DBManager();

        private InstanceHolder() {
        }
    }

    public static synchronized void enableDebuggable(boolean enable) {
        mDebuggable = enable;
    }

    public static synchronized boolean isDebuggable() {
        return mDebuggable;
    }

    public static DBManager getInstance() {
        return InstanceHolder.sInstance;
    }

    private DBManager() {

    }

    /**
     * Synchronized with a null check, so repeated or concurrent calls keep the first adapter and
     * ignore any later context.
     */
    public synchronized void init(final Context context) {
        if (mAdapter == null) {
            mAdapter = new DBAdapter(context);
        }
    }

    /**
     * Like the other adapter-backed methods, this throws NullPointerException if init has not run.
     */
    public boolean isCryptEnabled() {
        return mAdapter.isSafe();
    }

    public void setCryptEnabled(boolean enabled) {
        // Forwards a null generator, leaving the adapter to decide what that means.
        this.setCryptEnabled(enabled, null);
    }

    public void setCryptEnabled(boolean enabled, CipherGenerator generator) {
        mAdapter.setCryptEnabled(enabled, generator);
    }

    public String getPath(final String databaseName) {
        return mAdapter.getPath(databaseName);
    }

    public boolean deleteDatabase(File dbFile) {
        // A null file returns false at once, without reaching the adapter.
        if (dbFile == null) {
            return false;
        }
        return mAdapter.deleteDatabase(dbFile);
    }

    public void enableTrigger(final String name, boolean enabled) {
        mAdapter.enableTrigger(name, enabled);
    }

    public void createTable(final String databaseName,
                            Class<? extends TableEntry> clazz, String createTableSql) {
        // The debug check runs before the table is created, so a failing check stops the creation.
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, createTableSql, null);
            DebugTools.throwMainThreadOperation(msg);
        }
        mAdapter.createTableIfNotExist(databaseName, clazz, createTableSql);
    }

    public void execRaw(final String databaseName, final String sql) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName,
                    null, sql);
            DebugTools.throwMainThreadOperation(msg);
        }
        mAdapter.execRaw(databaseName, sql);
    }

    public void execRaw(final String databaseName, final String sql, final Object[] args) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName,
                    null, sql);
            DebugTools.throwMainThreadOperation(msg);
        }
        mAdapter.execRaw(databaseName, sql, args);
    }

    public Cursor queryRaw(final String databaseName,
                           Class<? extends TableEntry> clazz, String sql, String[] selectionArgs) {
        // Unlike writes, queries run first and are checked afterwards, because the leak check
        // needs the cursor.
        Cursor cursor = mAdapter.queryRaw(databaseName, clazz, sql, selectionArgs);
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, null, sql);
            DebugTools.throwMainThreadOperation(msg);
            // The new Throwable records the caller's stack, so a later report can point to where
            // the unclosed cursor was opened.
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    public Cursor query(final String databaseName,
                        Class<? extends TableEntry> clazz, String tableName, String[] columns,
                        String selection, String[] selectionArgs,
                        String orderBy, String limit) {
        Cursor cursor = mAdapter.query(databaseName, clazz, tableName, columns,
                selection, selectionArgs, orderBy, limit);
        if (mDebuggable) {
            // The message names the table instead of SQL, since this overload builds its query
            // from parts.
            String msg = DebugTools.appendMsg(databaseName, tableName, null);
            DebugTools.throwMainThreadOperation(msg);
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    public Cursor query(final String databaseName,
                        Class<? extends TableEntry> clazz, boolean distinct, String tableName, String[] columns,
                        String selection, String[] selectionArgs,
                        String groupBy, String having,
                        String orderBy, String limit) {
        Cursor cursor = mAdapter.query(databaseName, clazz, distinct, tableName, columns,
                selection, selectionArgs, groupBy, having, orderBy, limit);
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, tableName, null);
            DebugTools.throwMainThreadOperation(msg);
            DebugTools.throwCursorNotClosed(cursor, msg, new Throwable());
        }
        return cursor;
    }

    /**
     * No debug checks here; the task goes straight to the adapter and the adapter's int is
     * returned.
     */
    public int executeWriteTask(final String databaseName, final DatabaseTask task) {
        return mAdapter.executeWriteTask(databaseName, task);
    }

    public long getSqliteHandler(final String databaseName) {
        return mAdapter.getSqliteHandler(databaseName);
    }

    public void beginTransaction(final String databaseName) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName,
                    null, null);
            DebugTools.throwMainThreadOperation(msg);
            // Records the open transaction for this database name; endTransaction's debug branch
            // calls DebugTools.endTransaction with the same name.
            DebugTools.throwDoNotEndTransaction(databaseName, msg, new Throwable());
        }
        mAdapter.beginTransaction(databaseName);
    }

    public boolean execInTransaction(final String databaseName, Runnable work,
                                     SQLiteTransactionListener transactionListener) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(
                    DebugTools.appendMsg(databaseName, null, null));
        }
        // Returns whatever the adapter reports for running work inside the transaction; the
        // listener is passed through as given.
        return mAdapter.execInTransaction(databaseName, work, transactionListener);
    }

    public void setTransactionSuccessful(final String databaseName) {
        if (mDebuggable) {
            DebugTools.throwMainThreadOperation(
                    DebugTools.appendMsg(databaseName, null, null));

        }

        mAdapter.setTransactionSuccessful(databaseName);
    }

    public void endTransaction(final String databaseName) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, null, null);
            DebugTools.throwMainThreadOperation(msg);
            // Pairs with the record made in beginTransaction for the same database name.
            DebugTools.endTransaction(databaseName);
        }

        mAdapter.endTransaction(databaseName);
    }

    public void registerTableListener(DBTableListener listener) {
        mAdapter.addTableListener(listener);
    }

    public void unregisterTableListener(DBTableListener listener) {
        mAdapter.removeTableListener(listener);
    }

    public void registerStatusListener(DBStatusListener listener) {
        mAdapter.addStatusListener(listener);
    }

    public void unregisterStatusListener(DBStatusListener listener) {
        mAdapter.removeStatusListener(listener);
    }

    public void registerDataManipulationListener(String databaseName, DataManipulationListener listener) {
        mAdapter.addDataManipulationListener(databaseName, listener);
    }

    public void unregisterDataManipulationListener(String databaseName, DataManipulationListener listener) {
        mAdapter.removeDataManipulationListener(databaseName, listener);
    }

    public int update(final String databaseName,
                      Class<? extends TableEntry> clazz, String table, ContentValues values,
                      String whereClause, String[] whereArgs) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }
        // The debug check comes before the update, so a failing check stops the write.
        return mAdapter.update(databaseName, clazz, table, values, whereClause, whereArgs);
    }

    public int updateWithOnConflict(final String databaseName,
                                    Class<? extends TableEntry> clazz, String table, ContentValues values,
                                    String whereClause, String[] whereArgs, int conflictAlgorithm) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }

        return mAdapter.updateWithOnConflict(databaseName, clazz, table, values, whereClause, whereArgs, conflictAlgorithm);
    }

    public long insert(final String databaseName,
                       Class<? extends TableEntry> clazz, String table, ContentValues values) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }
        return mAdapter.insert(databaseName, clazz, table, values);
    }

    public long insertWithOnConflict(final String databaseName,
                                     Class<? extends TableEntry> clazz, String table, ContentValues values, int conflictAlgorithm) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }

        return mAdapter.insertWithOnConflict(databaseName, clazz, table, values, conflictAlgorithm);
    }

    public SQLiteStatement compileStatement(final String databaseName,
                                            Class<? extends TableEntry> clazz, String sql) {
        // The statement is compiled before the checks, so it can be handed to the close-tracking
        // check with a new call-site Throwable.
        SQLiteStatement statement = mAdapter.compileStatement(databaseName, clazz, sql);
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, null, sql);
            DebugTools.throwMainThreadOperation(msg);
            DebugTools.throwSQLiteStatementNotClosed(statement, msg, new Throwable());
        }
        return statement;
    }

    public int delete(final String databaseName,
                      Class<? extends TableEntry> clazz, String table, String whereClause, String[] whereArgs) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }
        return mAdapter.delete(databaseName, clazz, table, whereClause, whereArgs);
    }

    public long replace(final String databaseName,
                        Class<? extends TableEntry> clazz, String table, ContentValues values) {
        if (mDebuggable) {
            String msg = DebugTools.appendMsg(databaseName, table, null);
            DebugTools.throwMainThreadOperation(msg);
        }
        // Same pattern as insert and update: debug check first, then the adapter's row result is
        // returned.
        return mAdapter.replace(databaseName, clazz, table, values);
    }
}
