// Stand-in for the encrypted SQLite engine's compiled statement (com.alibaba.sqlcrypto): hands on to
// android.database.sqlite.SQLiteStatement; see SQLiteDatabase.
package com.alibaba.sqlcrypto.sqlite;

public final class SQLiteStatement {
    private final android.database.sqlite.SQLiteStatement mStatement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        mStatement = statement;
    }

    public void bindBlob(int index, byte[] value) {
        mStatement.bindBlob(index, value);
    }

    public void bindDouble(int index, double value) {
        mStatement.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        mStatement.bindLong(index, value);
    }

    public void bindNull(int index) {
        mStatement.bindNull(index);
    }

    public void bindString(int index, String value) {
        mStatement.bindString(index, value);
    }

    public void clearBindings() {
        mStatement.clearBindings();
    }

    public void close() {
        mStatement.close();
    }

    public void execute() {
        mStatement.execute();
    }

    public long executeInsert() {
        return mStatement.executeInsert();
    }

    public long executeUpdateDelete() {
        return mStatement.executeUpdateDelete();
    }

    public long simpleQueryForLong() {
        return mStatement.simpleQueryForLong();
    }

    public String simpleQueryForString() {
        return mStatement.simpleQueryForString();
    }
}
