package com.calteno.open.feeds.model.base.database;

/**
 * A compiled statement of an IDatabase.
 */
public interface ISQLiteStatement {
    void bindLong(int index, long value);

    void bindString(int index, String value);

    void execute();

    void close();
}
