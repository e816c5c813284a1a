package com.alibaba.bee;

/**
 * A compiled statement of a bee database, over the plain or the encrypted engine.
 */
public interface SQLiteStatement {
    void bindAllArgsAsStrings(String... args);

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

    void clearBindings();

    void close();

    void execute();

    long executeInsert();

    long executeUpdateDelete();

    boolean isClosed();

    long simpleQueryForLong();

    String simpleQueryForString();
}
