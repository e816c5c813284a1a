package com.alibaba.bee.impl;

/**
 * One open database of DBAdapter's pool: T is android's SQLiteDatabase for a plain database, the sqlcrypto one for
 * an encrypted database.
 */
public interface DBHelper<T> {
    boolean isCrypto();

    T getDatabase();

    void close();
}
