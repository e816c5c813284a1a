/*
 * Gives named databases one shared access point: each call resolves a name to a pooled helper,
 * then casts that helper's database to either the alternate SQLite library's type or the
 * platform's type, since the two share no common type. Write and query methods first ask DBChecker
 * to verify or alter the table for the given entry class, then wrap the driver call in before and
 * after data-manipulation hooks. Transactions are bridged to global transaction hooks through a
 * driver listener. The helper pool and all listener lists are static, so every adapter instance
 * sees the same databases and listeners, while the crypt switch and cipher generator belong to
 * each instance.
 */
package com.alibaba.bee.impl;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.bee.CipherGenerator;
import com.alibaba.bee.DBStatusListener;
import com.alibaba.bee.DBTableListener;
import com.alibaba.bee.DBTransactionListener;
import com.alibaba.bee.DataManipulationListener;
import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.sqlcrypto.sqlite.DatabaseTask;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteTransactionListener;

import java.io.File;
import java.io.FileFilter;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DBAdapter {
    private static final String TAG = "DBAdapter";
    /**
     * Helpers keyed by database name and shared by all adapters; filled only by getDBHelper, which
     * creates each entry at most once while holding a lock on this map.
     */
    private static final ConcurrentHashMap<String, DBHelper<?>> dbPool = new ConcurrentHashMap<String, DBHelper<?>>();
    /**
     * Table listeners fed by onCreate, onAlter and onDrop; the list is copy-on-write, so listeners
     * can be added or removed while a notification loop is iterating.
     */
    private static final List<DBTableListener> mTableListener = new CopyOnWriteArrayList<DBTableListener>();
    /**
     * Open, close and delete listeners, notified with whatever name is passed, null included.
     */
    private static final List<DBStatusListener> mDBStatusListener = new CopyOnWriteArrayList<DBStatusListener>();
    /**
     * Per-database lists of data-manipulation listeners; each list is copy-on-write, is created
     * lazily by addDataManipulationListener and is never taken out of the map.
     */
    private static final ConcurrentHashMap<String, List<DataManipulationListener>> mDataManipulationListeners = new ConcurrentHashMap<String, List<DataManipulationListener>>();
    /**
     * Global transaction listeners; the same list is notified for every database name.
     */
    private static final List<DBTransactionListener> mTransactionListeners = new CopyOnWriteArrayList<DBTransactionListener>();
    /**
     * Application context, so the helpers in the static pool do not keep a caller's shorter-lived
     * context alive.
     */
    private Context mContext;
    /**
     * Per-instance switch, read only when a new helper is created and in deleteDatabase; helpers
     * already in the pool keep the kind they were built with.
     */
    private boolean isCrypt = false;
    /**
     * Supplies the password for each new safe helper; if it is still null at that point, it is
     * replaced by the default generator.
     */
    private CipherGenerator mGenerator;
    /**
     * Verifies or alters table schema before reads and writes, and is handed raw SQL after execRaw
     * runs it; it is built with this adapter so it can call back into it.
     */
    private DBChecker mChecker;

    /**
     * The context must be non-null, because getApplicationContext is called on it immediately.
     */
    public DBAdapter(Context context) {
        this.mContext = context.getApplicationContext();
        this.mChecker = new DBChecker(this);
    }

    /**
     * Returns the pooled helper for a name, creating one on first request. The lookup and the
     * insert both run under the dbPool lock, so two threads asking for a new name at once get the
     * same helper. Null and empty names both throw, since TextUtils.isEmpty covers both. Whether a
     * new helper is safe depends on this adapter's isCrypt at that moment. For example, if adapter
     * A with crypt off asks for "x" first, adapter B with crypt on later gets A's BaseDBHelper for
     * "x".
     */
    private DBHelper getDBHelper(final String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            throw new NullPointerException("Database name cannot be null.");
        }
        synchronized (dbPool) {
            DBHelper dbHelper = dbPool.get(dbName);
            if (dbHelper != null) {
                return dbHelper;
            }
            // With encryption on, the generator is created lazily and asked for a password for
            // this helper only; the password is set before the helper is pooled, so no other
            // thread can obtain it without one.
            if (isSafe()) {
                dbHelper = new SafeDBHelper(mContext, dbName);
                if (mGenerator == null) {
                    mGenerator = new DefaultCipherGenerator();
                }
                ((SafeDBHelper) dbHelper).setPassword(mGenerator.generate());
            } else {
                dbHelper = new BaseDBHelper(mContext, dbName);
            }
            dbPool.put(dbName, dbHelper);
            final String initMessage = "init database " + dbName;
            return dbHelper;
        }

    }

    /**
     * Static hook called after each insert, update, replace, delete and query here, with the same
     * operation code that was given to onBeforeProcess. Only listeners registered for this exact
     * database name run. Each listener's throwable is swallowed, so one failing listener neither
     * stops the others nor fails the database operation.
     */
    public static void onAfterProcess(final String dbName, final String tableName, final int opType) {
        if (dbName == null) {
            return;
        }
        final List<DataManipulationListener> listeners = mDataManipulationListeners.get(dbName);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (final DataManipulationListener l : listeners) {
            try {
                l.afterProcess(dbName, tableName, opType);
            } catch (Throwable throwable) {

            }

        }
    }

    /**
     * Tells every global transaction listener that a transaction began on this database. Null or
     * empty names are ignored and null entries are skipped. Throwables are swallowed so the
     * driver's transaction is not disturbed.
     */
    public static void onAfterTransactionBegin(final String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        if (mTransactionListeners.size() <= 0) {
            return;
        }
        for (final DBTransactionListener listener : mTransactionListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.afterTransactionBegin(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Mirror of onAfterProcess, run just before the driver call; a listener that throws cannot
     * cancel the operation.
     */
    public static void onBeforeProcess(final String dbName, final String tableName, final int opType) {
        if (dbName == null) {
            return;
        }
        final List<DataManipulationListener> listeners = mDataManipulationListeners.get(dbName);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        for (final DataManipulationListener l : listeners) {
            try {
                l.beforeProcess(dbName, tableName, opType);
            } catch (Throwable throwable) {

            }

        }

    }

    /**
     * Run from the driver listener's commit callback, before the commit completes; it follows the
     * same empty-name, null-entry and swallowing rules as onAfterTransactionBegin.
     */
    public static void onBeforeTransactionCommit(final String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        if (mTransactionListeners.size() <= 0) {
            return;
        }
        for (final DBTransactionListener listener : mTransactionListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.beforeTransactionCommit(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Run from the driver listener's rollback callback, before the rollback; it follows the same
     * rules as the commit hook.
     */
    public static void onBeforeTransactionRollback(final String dbName) {
        if (TextUtils.isEmpty(dbName)) {
            return;
        }
        if (mTransactionListeners.size() <= 0) {
            return;
        }
        for (final DBTransactionListener listener : mTransactionListeners) {
            if (listener == null) {
                continue;
            }
            try {
                listener.beforeTransactionRollback(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Status hooks do not check the name, so a null name reaches the listeners unchanged;
     * throwables from listeners are swallowed.
     */
    public static void onClose(final String dbName) {
        if (mDBStatusListener.isEmpty()) {
            return;
        }
        for (final DBStatusListener l : mDBStatusListener) {
            try {
                l.onClose(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Same fan-out as onClose, for the deletion of a database.
     */
    public static void onDelete(final String dbName) {
        if (mDBStatusListener.isEmpty()) {
            return;
        }
        for (final DBStatusListener l : mDBStatusListener) {
            try {
                l.onDelete(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Same fan-out as onClose, for the opening of a database.
     */
    public static void onOpen(final String dbName) {
        if (mDBStatusListener.isEmpty()) {
            return;
        }
        for (final DBStatusListener l : mDBStatusListener) {
            try {
                l.onOpen(dbName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Registers a listener for one database name only. The lock makes the get-or-create of the
     * list atomic, so concurrent first registrations share one list. Adding the same listener
     * twice puts it in the list twice, so it is called twice per event.
     */
    public void addDataManipulationListener(final String dbName, final DataManipulationListener listener) {
        if ((listener == null) || (TextUtils.isEmpty(dbName))) {
            return;
        }
        synchronized (mDataManipulationListeners) {
            List<DataManipulationListener> listenerSet = mDataManipulationListeners.get(dbName);
            if (listenerSet == null) {
                listenerSet = new CopyOnWriteArrayList<DataManipulationListener>();
                mDataManipulationListeners.put(dbName, listenerSet);
            }
            listenerSet.add(listener);
        }

    }

    /**
     * Null is ignored; duplicates are allowed, and each copy is notified.
     */
    public void addStatusListener(final DBStatusListener listener) {
        if (listener == null) {
            return;
        }
        mDBStatusListener.add(listener);
    }

    public void addTableListener(DBTableListener listener) {
        if (listener == null) {
            return;
        }
        mTableListener.add(listener);
    }

    /**
     * Starts a transaction whose driver listener forwards begin, commit and rollback to the global
     * transaction hooks. The two branches hold the same logic, written against the two drivers'
     * listener interfaces. Callers must finish with setTransactionSuccessful and endTransaction
     * for the same name, on the same thread, as platform SQLite transactions are bound to their
     * thread.
     */
    public void beginTransaction(final String dbName) {
        final DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).beginTransactionWithListener(new SQLiteTransactionListener() {

                public void onBegin() {
                    onAfterTransactionBegin(dbName);
                }

                public void onCommit() {
                    onBeforeTransactionCommit(dbName);
                }

                public void onRollback() {
                    onBeforeTransactionRollback(dbName);
                }
            });
        } else {
            ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).beginTransactionWithListener(new android.database.sqlite.SQLiteTransactionListener() {

                @Override
                public void onBegin() {
                    onAfterTransactionBegin(dbName);
                }

                @Override
                public void onCommit() {
                    onBeforeTransactionCommit(dbName);
                }

                @Override
                public void onRollback() {
                    onBeforeTransactionRollback(dbName);
                }
            });
        }
    }

    /**
     * Resolves the helper through getDBHelper, so closing a name that was never used first creates
     * and pools a helper for it.
     */
    public void close(String dbName) {
        DBHelper helper = getDBHelper(dbName);
        helper.close();
    }

    /**
     * Compiles SQL into a wrapper that carries the database name, the table name parsed from the
     * SQL, and the SQL text. The table is checked or altered only when an entry class is given.
     * The result of that check does not stop compilation.
     */
    public SQLiteStatement compileStatement(final String dbName, Class<? extends TableEntry> clazz, final String sql) {
        String tableName = DatabaseUtils.getTableName(sql);
        if (clazz != null) {
            mChecker.checkAndAlterTable(dbName, clazz, tableName);
        }
        DBHelper dbHelper = getDBHelper(dbName);
        SQLiteStatement strmt = null;
        if (dbHelper.isCrypto()) {
            com.alibaba.sqlcrypto.sqlite.SQLiteStatement s = ((SQLiteDatabase) (dbHelper.getDatabase())).compileStatement(sql);
            strmt = new SafeSQLiteStatement(s, dbName, tableName, sql);
        } else {
            android.database.sqlite.SQLiteStatement s = ((android.database.sqlite.SQLiteDatabase) (dbHelper.getDatabase()))
                    .compileStatement(sql);
            strmt = new BaseSQLiteStatement(s, dbName, tableName, sql);
        }
        return strmt;
    }

    /**
     * Runs the checker's create-or-alter for the table and discards its result.
     */
    public void createTableIfNotExist(String dbName, Class<? extends TableEntry> clazz, String tableName) {
        mChecker.checkAndAlterTable(dbName, clazz, tableName);
    }

    /**
     * Returns 0 without touching the database or the hooks when the checker rejects the table.
     * Otherwise it returns the driver's count of deleted rows. Delete passes code 5 to both hooks,
     * just as insert passes 2, update 3, replace 4 and query 1. If the driver throws,
     * onAfterProcess is skipped and the exception propagates.
     */
    public int delete(String dbName, Class<? extends TableEntry> clazz, String tableName, String whereClause, String[] whereArgs) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        int ret = 0;
        onBeforeProcess(dbName, tableName, 5);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).delete(tableName, whereClause, whereArgs);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).delete(tableName, whereClause, whereArgs);
        }
        onAfterProcess(dbName, tableName, 5);
        return ret;
    }

    /**
     * Chooses how to delete from this adapter's isCrypt, not from the kind of helper pooled for
     * the file. Returns true if at least one file was removed.
     */
    public boolean deleteDatabase(File file) {
        if (isCrypt) {
            return SQLiteDatabase.deleteDatabase(file);
        }
        // API 16 and later have a platform deleteDatabase; older releases fall through to deleting
        // the set of files by hand.
        if (Build.VERSION.SDK_INT >= 16) {
            return android.database.sqlite.SQLiteDatabase.deleteDatabase(file);
        } else {
            if (file == null) {
                throw new IllegalArgumentException("file must not be null");
            }
            boolean deleted = false;
            // Each deletion is OR-ed in, so a single success makes the result true; for "app.db",
            // removing only "app.db-wal" still yields true.
            deleted |= file.delete();
            deleted |= new File(file.getPath() + "-journal").delete();
            deleted |= new File(file.getPath() + "-shm").delete();
            deleted |= new File(file.getPath() + "-wal").delete();
            File dir = file.getParentFile();
            if (dir != null) {
                // Also removes siblings whose names begin with the file name plus "-mj", such as
                // "app.db-mj1234"; listFiles returns null on an I/O error, hence the check that
                // follows.
                final String prefix = file.getName() + "-mj";
                File[] files = dir.listFiles(new FileFilter() {

                    public boolean accept(File candidate) {
                        return candidate.getName().startsWith(prefix);
                    }
                });
                if (files != null) {
                    for (File masterJournal : files) {
                        deleted |= masterJournal.delete();
                    }
                }
            }
            return deleted;
        }
    }

    /**
     * Only the alternate driver has a trigger switch; for platform helpers this call does nothing.
     */
    public void enableTrigger(String dbName, boolean enable) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).enableTrigger(enable);
        }
    }

    public void endTransaction(String dbName) {
        // Global commit or rollback listeners are notified by the listener set in beginTransaction.
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).endTransaction();
        } else {
            ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).endTransaction();
        }
    }

    /**
     * Runs r inside a transaction and returns true once r completes. For each of begin, commit and
     * rollback, the caller's listener, if any, is called before the global hook. If r throws,
     * setTransactionSuccessful is skipped and endTransaction in the finally block rolls back. The
     * exception then propagates instead of a value being returned, so false is never returned.
     */
    public boolean execInTransaction(final String dbName, Runnable r, final com.alibaba.bee.SQLiteTransactionListener listener) {
        final DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            final SQLiteDatabase db = ((SQLiteDatabase) dbHelper.getDatabase());
            db.beginTransactionWithListener(new SQLiteTransactionListener() {

                public void onBegin() {
                    if (listener != null) {
                        listener.onBegin();
                    }
                    onAfterTransactionBegin(dbName);
                }

                public void onCommit() {
                    if (listener != null) {
                        listener.onCommit();
                    }
                    onBeforeTransactionCommit(dbName);
                }

                public void onRollback() {
                    if (listener != null) {
                        listener.onRollback();
                    }
                    onBeforeTransactionRollback(dbName);
                }
            });
            try {
                r.run();
                // Marked successful only after r returns, so that endTransaction commits rather
                // than rolls back.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } else {
            android.database.sqlite.SQLiteDatabase db = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase());
            db.beginTransactionWithListener(new android.database.sqlite.SQLiteTransactionListener() {

                @Override
                public void onBegin() {
                    if (listener != null) {
                        listener.onBegin();
                    }
                    onAfterTransactionBegin(dbName);
                }

                @Override
                public void onCommit() {
                    if (listener != null) {
                        listener.onCommit();
                    }
                    onBeforeTransactionCommit(dbName);
                }

                @Override
                public void onRollback() {
                    if (listener != null) {
                        listener.onRollback();
                    }
                    onBeforeTransactionRollback(dbName);
                }
            });
            try {
                r.run();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        }
    }

    /**
     * Executes SQL with no table check and no data-manipulation hooks, then passes the same SQL to
     * the checker's checkDropTable; if execSQL throws, that call is skipped.
     */
    public void execRaw(String dbName, String sql) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).execSQL(sql);
        } else {
            ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).execSQL(sql);
        }
        mChecker.checkDropTable(dbName, sql);

    }

    /**
     * Only the alternate driver can run a DatabaseTask; for platform helpers the task is not run
     * and -1 is returned.
     */
    public int executeWriteTask(String dbName, DatabaseTask task) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            return ((SQLiteDatabase) dbHelper.getDatabase()).executeWriteTask(task);
        } else {
            return -1;
        }
    }

    /**
     * Each branch returns the path reported by its own driver's database object.
     */
    public String getPath(String dbName) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            return ((SQLiteDatabase) dbHelper.getDatabase()).getPath();
        } else {
            return ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).getPath();
        }
    }

    /**
     * Returns -1 for platform helpers or when the context gives no database path. Otherwise it
     * asks the alternate driver's getSqliteHandler for the absolute path of the context's database
     * file for this name.
     */
    public long getSqliteHandler(String dbName) {
        DBHelper<?> helper = getDBHelper(dbName);
        if (helper.isCrypto()) {
            File file = mContext.getDatabasePath(dbName);
            if (file == null) {
                return -1;
            }
            return SQLiteDatabase.getSqliteHandler(file.getAbsolutePath());
        }
        return -1;

    }

    /**
     * Returns 0 when the table check fails, and otherwise the driver's insert result. The null
     * second argument means no null-column hack is given, so values go to the driver unchanged.
     */
    public long insert(String dbName, Class<? extends TableEntry> clazz, String tableName, ContentValues values) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        onBeforeProcess(dbName, tableName, 2);
        long ret = 0;
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).insert(tableName, null, values);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).insert(tableName, null, values);
        }
        onAfterProcess(dbName, tableName, 2);
        return ret;
    }

    /**
     * Same flow as insert, with a caller-chosen conflict algorithm passed unchanged to whichever
     * driver is used.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public long insertWithOnConflict(String dbName, Class<? extends TableEntry> clazz, String tableName, ContentValues values,
            int conflictAlgorithm) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        onBeforeProcess(dbName, tableName, 2);
        long ret = 0;
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).insertWithOnConflict(tableName, null, values, conflictAlgorithm);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).insertWithOnConflict(tableName, null, values,
                    conflictAlgorithm);
        }
        onAfterProcess(dbName, tableName, 2);
        return ret;
    }

    /**
     * Reports this adapter's switch, not whether any particular pooled helper is safe.
     */
    public boolean isSafe() {
        return isCrypt;
    }

    /**
     * The table hooks are instance methods but use the static list, so every registered table
     * listener hears of changes made through any adapter; throwables are swallowed.
     */
    public void onAlter(final String dbName, final String tableName) {
        if (mTableListener.isEmpty()) {
            return;
        }
        for (final DBTableListener l : mTableListener) {
            try {
                l.onAlter(dbName, tableName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Same fan-out as onAlter, for a newly created table.
     */
    public void onCreate(final String dbName, final String tableName) {
        if (mTableListener.isEmpty()) {
            return;
        }
        for (final DBTableListener l : mTableListener) {
            try {
                l.onCreate(dbName, tableName);
            } catch (Throwable throwable) {

            }
        }
    }

    /**
     * Same fan-out as onAlter, for a dropped table.
     */
    public void onDrop(final String dbName, final String tableName) {
        if (mTableListener.isEmpty()) {
            return;
        }
        for (final DBTableListener l : mTableListener) {
            try {
                l.onDrop(dbName, tableName);
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Reads use queryCheckTable rather than checkAndAlterTable, and a failed check returns null,
     * so callers must handle a null cursor. With the alternate driver, an SQLException triggers
     * one identical retry; if that also fails, the cursor stays null and onAfterProcess still
     * runs. The platform branch has no retry, so its exceptions propagate and onAfterProcess is
     * skipped.
     */
    public Cursor query(String dbName, Class<? extends TableEntry> clazz, String tableName, String[] columns, String selection,
            String[] selectionArgs, String orderBy, String limit) {
        if (!mChecker.queryCheckTable(dbName, clazz, tableName)) {
            return null;
        }
        Cursor cursor = null;
        onBeforeProcess(dbName, tableName, 1);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            SQLiteDatabase db = (SQLiteDatabase) dbHelper.getDatabase();
            try {
                cursor = db.query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
            } catch (SQLException e) {
                try {
                    cursor = db.query(tableName, columns, selection, selectionArgs, null, null, orderBy, limit);
                } catch (SQLException e1) {

                }
            }
        } else {
            cursor = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).query(tableName, columns, selection,
                    selectionArgs, null, null, orderBy, limit);
        }
        onAfterProcess(dbName, tableName, 1);
        return cursor;
    }

    /**
     * The table name is parsed from the SQL for both the check and the hooks; with no entry class
     * the check is skipped entirely. Errors are handled as in query: one retry with the alternate
     * driver, propagation with the platform one.
     */
    public Cursor queryRaw(String dbName, Class<? extends TableEntry> clazz, String sql, String[] selectionArgs) {
        Cursor cursor = null;
        String tableName = DatabaseUtils.getTableName(sql);
        if (clazz != null && !mChecker.queryCheckTable(dbName, clazz, tableName)) {
            return null;
        }
        onBeforeProcess(dbName, tableName, 1);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            SQLiteDatabase db = (SQLiteDatabase) dbHelper.getDatabase();
            try {
                cursor = db.rawQuery(sql, selectionArgs);
            } catch (SQLException e) {
                try {
                    cursor = db.rawQuery(sql, selectionArgs);
                } catch (SQLException e1) {

                }
            }
        } else {
            cursor = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).rawQuery(sql, selectionArgs);
        }
        onAfterProcess(dbName, tableName, 1);
        return cursor;
    }

    /**
     * Removes one occurrence from that database's list. An emptied list stays in the map, and the
     * data-manipulation hooks treat it as having no listeners.
     */
    public void removeDataManipulationListener(final String dbName, final DataManipulationListener listener) {
        if ((listener == null) || (TextUtils.isEmpty(dbName))) {
            return;
        }
        synchronized (mDataManipulationListeners) {
            List<DataManipulationListener> listenerSet = mDataManipulationListeners.get(dbName);
            if (listenerSet != null) {
                listenerSet.remove(listener);
            }
        }

    }

    public void removeStatusListener(DBStatusListener listener) {
        if (listener == null) {
            return;
        }
        mDBStatusListener.remove(listener);
    }

    public void removeTableListener(DBTableListener listener) {
        if (listener == null) {
            return;
        }
        mTableListener.remove(listener);
    }

    /**
     * Returns 0 on a failed table check, and otherwise the driver's replace result; code 4 is
     * given to both hooks.
     */
    public long replace(String dbName, Class<? extends TableEntry> clazz, String tableName, ContentValues values) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        onBeforeProcess(dbName, tableName, 4);
        long ret = 0;
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).replace(tableName, null, values);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).replace(tableName, null, values);
        }
        onAfterProcess(dbName, tableName, 4);
        return ret;
    }

    /**
     * Affects only helpers created afterwards, since pooled helpers keep their kind. Encryption
     * turns on only when it is requested and the alternate library reports itself enabled. Any
     * throwable from that probe turns it off and is logged. A null generator is accepted here and
     * replaced by the default one when the next safe helper is built.
     */
    public void setCryptEnabled(boolean enabled, CipherGenerator generator) {
        try {
            if (enabled && SQLiteDatabase.isDatabaseEnabled()) {
                isCrypt = true;
                mGenerator = generator;
            } else {
                isCrypt = false;
            }
        } catch (Throwable e) {
            isCrypt = false;
            Log.e(TAG, "sqlcrypto db disabled");
        }
    }

    /**
     * Marks the current transaction on that database successful, so the next endTransaction
     * commits rather than rolls back.
     */
    public void setTransactionSuccessful(String dbName) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).setTransactionSuccessful();
        } else {
            ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).setTransactionSuccessful();
        }
    }

    /**
     * Returns 0 on a failed table check, and otherwise the driver's count of updated rows; code 3
     * is given to both hooks.
     */
    public int update(String dbName, Class<? extends TableEntry> clazz, String tableName, ContentValues values, String whereClause,
            String[] whereArgs) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        int ret = 0;
        onBeforeProcess(dbName, tableName, 3);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).update(tableName, values, whereClause, whereArgs);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).update(tableName, values, whereClause, whereArgs);
        }
        onAfterProcess(dbName, tableName, 3);
        return ret;
    }

    /**
     * Like update, with the conflict algorithm passed through unchanged.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public int updateWithOnConflict(String dbName, Class<? extends TableEntry> clazz, String tableName, ContentValues values,
            String whereClause, String[] whereArgs, int conflictAlgorithm) {
        if (!mChecker.checkAndAlterTable(dbName, clazz, tableName)) {
            return 0;
        }
        int ret = 0;
        onBeforeProcess(dbName, tableName, 3);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ret = ((SQLiteDatabase) dbHelper.getDatabase()).updateWithOnConflict(tableName, values, whereClause, whereArgs,
                    conflictAlgorithm);
        } else {
            ret = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).updateWithOnConflict(tableName, values,
                    whereClause, whereArgs, conflictAlgorithm);
        }
        onAfterProcess(dbName, tableName, 3);
        return ret;
    }

    /**
     * Bind-argument form of execRaw, in the same order: the SQL is executed first, then passed to
     * the checker.
     */
    public void execRaw(String dbName, String sql, Object[] bindArgs) {
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            ((SQLiteDatabase) dbHelper.getDatabase()).execSQL(sql, bindArgs);
        } else {
            ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).execSQL(sql, bindArgs);
        }
        mChecker.checkDropTable(dbName, sql);

    }

    /**
     * Full query form with distinct, groupBy and having; the check, the hooks, the single retry
     * and the null returns all work as in the shorter query.
     */
    public Cursor query(String dbName, Class<? extends TableEntry> clazz, boolean distinct, String tableName, String[] columns,
            String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        if (!mChecker.queryCheckTable(dbName, clazz, tableName)) {
            return null;
        }
        Cursor cursor = null;
        onBeforeProcess(dbName, tableName, 1);
        DBHelper dbHelper = getDBHelper(dbName);
        if (dbHelper.isCrypto()) {
            SQLiteDatabase db = (SQLiteDatabase) dbHelper.getDatabase();
            try {
                cursor = db.query(distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } catch (SQLException e) {
                try {
                    cursor = db.query(distinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
                } catch (SQLException e1) {

                }
            }
        } else {
            cursor = ((android.database.sqlite.SQLiteDatabase) dbHelper.getDatabase()).query(distinct, tableName, columns, selection,
                    selectionArgs, groupBy, having, orderBy, limit);
        }
        onAfterProcess(dbName, tableName, 1);
        return cursor;
    }

}
