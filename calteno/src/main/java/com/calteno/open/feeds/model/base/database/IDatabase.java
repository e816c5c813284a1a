/*
 * Declares the database operations that business code calls instead of touching SQLite directly:
 * table-level insert, update, delete and query, raw SQL, compiled statements and transaction
 * control. The parameter lists follow the shape of Android's SQLiteDatabase methods, and query
 * results come back as android.database Cursor objects.
 */
package com.calteno.open.feeds.model.base.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 介于sqlite和业务方之间的数据库操作，统一用这个接口来表示数据库的操作
 */
public interface IDatabase {

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    ISQLiteStatement compileStatement(String sql);

    long insert(String table, ContentValues values);

    void execSQL(String sql);

    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy);

    Cursor rawQuery(String sql, String[] selectionArgs);

    int delete(String table, String whereClause, String[] whereArgs);

    void close();

    void beginTransaction();

    void endTransaction();

    void setTransactionSuccessful();

    /**
     * Same as the seven-argument query, with an extra limit clause string.
     */
    Cursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit);
}
