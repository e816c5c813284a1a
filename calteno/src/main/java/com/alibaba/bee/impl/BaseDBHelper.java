package com.alibaba.bee.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Plain database helper class, the counterpart of SafeDBHelper.
 */
public class BaseDBHelper extends SQLiteOpenHelper implements DBHelper<SQLiteDatabase> {

    private static String sDBName;

    public BaseDBHelper(Context context, String databaseName) {
        super(context, databaseName, null, 1, new BaseDatabaseErrorHandler(databaseName));
        sDBName = databaseName;
    }

    @Override
    public final boolean isCrypto() {
        return false;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
        super.close();
        DBAdapter.onClose(super.getDatabaseName());
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        try {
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

    public static class BaseDatabaseErrorHandler implements android.database.DatabaseErrorHandler {

        private android.database.DefaultDatabaseErrorHandler mErrorHandler = new android.database.DefaultDatabaseErrorHandler();

        private String mDBName;

        private BaseDatabaseErrorHandler() {
        }

        private BaseDatabaseErrorHandler(String databaseName) {
            mDBName = databaseName;
        }

        @Override
        public void onCorruption(SQLiteDatabase sqLiteDatabase) {
            mErrorHandler.onCorruption(sqLiteDatabase);
            DBAdapter.onDelete(mDBName);
        }
    }
}
