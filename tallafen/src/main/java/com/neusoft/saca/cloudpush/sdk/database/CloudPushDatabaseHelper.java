/*
 * Opens the SDK's SQLite database and owns its schema. The five table objects registered in the
 * constructor each supply their own CREATE and DROP statements, which onCreate and onUpgrade run
 * in registration order. Both database getters catch SQLiteException and return null instead of
 * throwing, which is why callers check for null before every query.
 */
package com.neusoft.saca.cloudpush.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CloudPushDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "CloudPushDatabaseHelper";

    private List<CloudPushBaseTable> tables = new ArrayList<CloudPushBaseTable>();

    /**
     * The file name is dbPath followed directly by cloudpush.db, so a non-empty dbPath must end
     * with a separator. Schema version 6 is the number compared against the stored version to
     * decide whether onUpgrade runs.
     */
    public CloudPushDatabaseHelper(Context context, String dbPath) {
        super(context, dbPath + "cloudpush.db", null,
                6);
        tables.add(new AppInfoTable());
        tables.add(new MessageTable());
        tables.add(new ServerUrlTable());
        tables.add(new UniqueIdTable());
        tables.add(new MessageEncTable());
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CPLog.d(TAG, "onCreate begin");
        for (CloudPushBaseTable table:this.tables) {
            CPLog.d(TAG, "create table:" + table.getTableName());
            String createSql = table.toCreateSql();
            NBSSQLiteInstrumentation.execSQL(db, createSql);
        }
        CPLog.d(TAG, "onCreate end.");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CPLog.d(TAG, "onUpgrade begin drop table.");
        for (CloudPushBaseTable table:this.tables) {
            CPLog.d(TAG, "drop table:" + table.getTableName());
            String deleteSql = table.toDropSql();
            NBSSQLiteInstrumentation.execSQL(db, deleteSql);
        }
        CPLog.d(TAG, "onUpgrade end drop table.");

        onCreate(db);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase ret = null;
        try {
            ret = super.getReadableDatabase();
        } catch (SQLiteException e) {
            CPLog.e(TAG, "getReadableDatabase", e);
        }
        return ret;
    }
    
    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase ret = null;
        try {
            ret = super.getWritableDatabase();
        } catch (SQLiteException e) {
            CPLog.e(TAG, "getWritableDatabase", e);
        }
        return ret;
    }
}
