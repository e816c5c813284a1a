/*
 * Wraps a sqlcrypto SQLiteStatement. Binding and clearing calls go straight through, and every
 * execution is placed between DBAdapter.onBeforeProcess and onAfterProcess, which receive the
 * database, the table and a statement type. For execute and executeUpdateDelete the type comes
 * from DatabaseUtils.getStatementType on the SQL. executeInsert uses 2, and the simple queries use
 * 1. A local closed flag answers isClosed.
 */
package com.alibaba.bee.impl;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

/**
 * Safe sql statement
 *
 */
public class SafeSQLiteStatement implements SQLiteStatement {

    /**
     * volatile, so a close on one thread is seen by isClosed on another, such as a delayed check
     * on the main thread.
     */
    private volatile boolean mClosed = false;

    private String mDatabaseName;

    private String mTableName;

    private com.alibaba.sqlcrypto.sqlite.SQLiteStatement mStatement;

    private String mSql;

    public SafeSQLiteStatement(com.alibaba.sqlcrypto.sqlite.SQLiteStatement statement, String dbName, String table,
                               String sql) {
        mStatement = statement;
        mDatabaseName = dbName;
        mTableName = table;
        mSql = sql;
    }

    @Override
    public void bindAllArgsAsStrings(String... strings) {
        if (strings != null) {
            // Bind indexes start at 1 and are filled from last to first. For example, ["a","b"]
            // binds 2 to "b" and then 1 to "a".
            for (int i = strings.length; i != 0; i--) {
                bindString(i, strings[i - 1]);
            }
        }
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        mStatement.bindBlob(i, bytes);
    }

    @Override
    public void bindDouble(int i, double v) {
        mStatement.bindDouble(i, v);
    }

    @Override
    public void bindLong(int i, long l) {
        mStatement.bindLong(i, l);
    }

    @Override
    public void bindNull(int i) {
        mStatement.bindNull(i);
    }

    @Override
    public void bindString(int i, String s) {
        mStatement.bindString(i, s);
    }

    @Override
    public void clearBindings() {
        mStatement.clearBindings();
    }

    @Override
    public void close() {
        try {
            // The flag is set before closing, so the statement reports as closed even if close
            // throws.
            mClosed = true;
            mStatement.close();
        } catch (Exception e) {
            // ignore
        }
    }

    @Override
    public void execute() {
        int type = DatabaseUtils.getStatementType(mSql);
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, type);
        // If execution throws, onAfterProcess is not called.
        mStatement.execute();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, type);
    }

    @Override
    public long executeInsert() {
        // 2: insert statement type
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 2);
        long result = mStatement.executeInsert();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 2);
        return result;
    }

    @Override
    public long executeUpdateDelete() {
        int type = DatabaseUtils.getStatementType(mSql);
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, type);
        long result = mStatement.executeUpdateDelete();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, type);
        return result;
    }

    @Override
    public boolean isClosed() {
        return mClosed;
    }

    @Override
    public long simpleQueryForLong() {
        // 1: select statement type
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);
        long result = mStatement.simpleQueryForLong();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);
        return result;
    }

    @Override
    public String simpleQueryForString() {
        // 1: select statement type
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);
        String result = mStatement.simpleQueryForString();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);
        return result;
    }
}
