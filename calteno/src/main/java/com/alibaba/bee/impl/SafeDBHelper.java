/*
 * Opens an encrypted database through the sqlcrypto SQLiteOpenHelper at a fixed version 1, with
 * onCreate and onUpgrade left empty. It enables write-ahead logging on configure and hands out the
 * writable database. It reports open, close and corruption to DBAdapter's static callbacks under
 * the database name.
 */
package com.alibaba.bee.impl;

import android.content.Context;

import com.alibaba.sqlcrypto.DatabaseErrorHandler;
import com.alibaba.sqlcrypto.DefaultDatabaseErrorHandler;
import com.alibaba.sqlcrypto.sqlite.SQLiteDatabase;
import com.alibaba.sqlcrypto.sqlite.SQLiteOpenHelper;

/**
 * Crypto database helper class
 *
 */
public class SafeDBHelper extends SQLiteOpenHelper implements DBHelper<SQLiteDatabase> {

    /**
     * Name of the most recently constructed helper.
     */
    private static String sDBName;

    public SafeDBHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1, newErrorHandler(databaseName));
        // The name is static, so each new helper overwrites the value stored by the one before.
        sDBName = databaseName;
    }

    private static SafeDatabaseErrorHandler newErrorHandler(String databaseName) {
        SafeDatabaseErrorHandler handler = new SafeDatabaseErrorHandler();
        handler.mDBName = databaseName;
        return handler;
    }

    @Override
    public final boolean isCrypto() {
        return true;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        // The DBAdapter close callback runs only after the underlying close has returned without
        // throwing.
        super.close();
        DBAdapter.onClose(super.getDatabaseName());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        try {
            // If write-ahead logging cannot be enabled, the database still opens without it.
            db.enableWriteAheadLogging();
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        DBAdapter.onOpen(getDatabaseName());
    }

    @Override
    public synchronized SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    public static class SafeDatabaseErrorHandler implements DatabaseErrorHandler {

        private DefaultDatabaseErrorHandler mErrorHandler = new DefaultDatabaseErrorHandler();

        private String mDBName;

        private SafeDatabaseErrorHandler() {
        }

        @Override
        public void onCorruption(SQLiteDatabase sqLiteDatabase) {
            // The default corruption handling runs first, and then DBAdapter is told the database
            // was deleted.
            mErrorHandler.onCorruption(sqLiteDatabase);
            DBAdapter.onDelete(mDBName);
        }
    }
}
