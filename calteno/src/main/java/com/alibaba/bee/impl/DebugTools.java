/*
 * Runs debug checks that crash the app through the main thread. Delayed tasks on the main-thread
 * Handler throw a RuntimeException if, after DELAY_TIME, a cursor or statement is still open or a
 * transaction warning has not been cancelled. Another check throws at once when it is called on
 * the main thread. Transaction warnings are queued per database in sTransactions, and
 * endTransaction cancels the oldest one, so begin and end calls pair up in first-in, first-out
 * order. All access to sTransactions goes through its own lock.
 */
package com.alibaba.bee.impl;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.bee.SQLiteStatement;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * DB debug tools.
 *
 */
public class DebugTools {

    /**
     * Warning delay time
     */
    private static final long DELAY_TIME = 30 * 1000;

    /**
     * Pending "transaction not ended" warnings per database
     */
    private static final ConcurrentHashMap<String, DBDebugInfo> sTransactions = new ConcurrentHashMap<String, DBDebugInfo>();

    /**
     * Every delayed check runs on the main looper, so the exceptions it throws are raised on the
     * main thread.
     */
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static class WarningMsg {

        private WarningMsg() {
        }

        public static final String CURSOR_NOT_CLOSE_ERROR = "Database cursor is not closed or statement execution is too slow. ";

        public static final String STATEMENT_NOT_CLOSE_ERROR = "SQLiteStatement is not closed or statement execution is too slow. ";

        public static final String DO_NOT_END_TRANSACTION = "Database may not end transaction or execution is too slow. ";

        public static final String DATABASE_OPERATION_ON_MAIN_THREAD = "Database operation can not be on the main thread. ";
    }

    public static class DBDebugInfo {

        public BlockingQueue<Runnable> runnables = new LinkedBlockingQueue<Runnable>();

        private DBDebugInfo() {
        }
    }

    /**
     * Append current operation info to log
     */
    public static String appendMsg(String dbName, String tableName, String sql) {
        // Builds a message such as "Database: main table: user sql: SELECT 1". An empty table name
        // or SQL string is left out.
        StringBuilder sb = new StringBuilder();
        sb.append("Database: ");
        sb.append(dbName);
        if (!TextUtils.isEmpty(tableName)) {
            sb.append(" table: ");
            sb.append(tableName);
        }
        if (!TextUtils.isEmpty(sql)) {
            sb.append(" sql: ");
            sb.append(sql);
        }
        return sb.toString();
    }

    /**
     * Cancel the oldest pending transaction warning of the database
     */
    public static void endTransaction(String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        synchronized (sTransactions) {
            DBDebugInfo info = sTransactions.get(dbName);
            if (info == null) {
                return;
            }
            // poll removes the warning queued earliest. If there is none, nothing is cancelled.
            Runnable runnable = info.runnables.poll();
            if (runnable != null) {
                mMainHandler.removeCallbacks(runnable);
            }
        }
    }

    /**
     * Puts each stack frame of the throwable passed in on its own line, with a newline before each
     * one.
     */
    private static String getStackTrace(Throwable tr) {
        StackTraceElement[] elements = tr.getStackTrace();
        if (elements != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < elements.length; i++) {
                sb.append("\n");
                sb.append(elements[i].toString());
            }
            return sb.toString();
        }
        return "";
    }

    private static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void throwCursorNotClosed(final Cursor cursor, final String msg, final Throwable throwable) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The cursor is closed before the exception is thrown, so it is released even
                // though the check crashes.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                    throw new RuntimeException(WarningMsg.CURSOR_NOT_CLOSE_ERROR + msg + getStackTrace(throwable));
                }
            }
        }, DELAY_TIME);
    }

    public static void throwSQLiteStatementNotClosed(final SQLiteStatement statement, final String msg, final Throwable throwable) {
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The statement is closed before the exception is thrown, so it is released even
                // though the check crashes.
                if (statement != null && !statement.isClosed()) {
                    statement.close();
                    throw new RuntimeException(WarningMsg.STATEMENT_NOT_CLOSE_ERROR + msg + getStackTrace(throwable));
                }
            }
        }, DELAY_TIME);
    }

    public static void throwDoNotEndTransaction(final String dbName, final String msg, final Throwable throwable) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }

        Runnable runnable = null;
        // The queue for the database is created under the lock on first use, and the runnable is
        // queued before it is posted, so endTransaction can always find it.
        synchronized (sTransactions) {
            DBDebugInfo info = sTransactions.get(dbName);
            if (info == null) {
                info = new DBDebugInfo();
                sTransactions.put(dbName, info);
            }
            runnable = new Runnable() {
                @Override
                public void run() {
                    synchronized (sTransactions) {
                        DBDebugInfo info = sTransactions.get(dbName);
                        if (info != null) {
                            // Firing removes the database's whole entry. Later queued warnings for
                            // that database then find no entry and do not throw, and
                            // endTransaction finds nothing to cancel.
                            sTransactions.remove(dbName);
                            throw new RuntimeException(WarningMsg.DO_NOT_END_TRANSACTION + msg + getStackTrace(throwable));
                        }
                    }
                }
            };
            info.runnables.offer(runnable);
        }
        // The task is posted outside the lock. Removing it through endTransaction cancels it.
        mMainHandler.postDelayed(runnable, DELAY_TIME);
    }

    public static void throwMainThreadOperation(final String msg) {
        if (isMainThread()) {
            throw new RuntimeException(WarningMsg.DATABASE_OPERATION_ON_MAIN_THREAD + msg);
        }
    }
}
