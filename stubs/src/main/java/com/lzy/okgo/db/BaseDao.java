/* Stand-in for OkGo's (com.lzy.okgo) BaseDao, which no registry serves, under the short method names program B's
 * CacheDao uses: d() the table, f() a row to an entity, c() an entity to a row; g() queries, b() tells whether a row
 * matches, i() stores an entity in place of the row with its key. */
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao<T> {
    protected final SQLiteOpenHelper helper;

    public BaseDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public abstract String d();

    public abstract T f(Cursor cursor);

    public abstract ContentValues c(T t);

    public synchronized List<T> g(String selection, String[] selectionArgs) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(d(), null, selection, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                list.add(f(cursor));
            }
        }
        return list;
    }

    public synchronized boolean b(String selection, String[] selectionArgs) {
        try (Cursor cursor = helper.getReadableDatabase().query(d(), null, selection, selectionArgs, null, null, null)) {
            return cursor.getCount() > 0;
        }
    }

    public synchronized long i(T t) {
        return helper.getWritableDatabase().replace(d(), null, c(t));
    }
}
