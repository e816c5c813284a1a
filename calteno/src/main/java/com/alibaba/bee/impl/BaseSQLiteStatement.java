package com.alibaba.bee.impl;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

/**
 * Plain sql statement, the counterpart of SafeSQLiteStatement
 */
public class BaseSQLiteStatement implements SQLiteStatement {

    private volatile boolean mClosed = false;

    private String mDatabaseName;

    private String mTableName;

    private android.database.sqlite.SQLiteStatement mStatement;

    private String mSql;

    public BaseSQLiteStatement(android.database.sqlite.SQLiteStatement statement, String dbName, String table,
                               String sql) {
        mStatement = statement;
        mDatabaseName = dbName;
        mTableName = table;
        mSql = sql;
    }

    @Override
    public void bindAllArgsAsStrings(String... strings) {
        if (strings != null) {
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
            mClosed = true;
            mStatement.close();
        } catch (Exception e) {
        }
    }

    @Override
    public void execute() {
        int type = DatabaseUtils.getStatementType(mSql);
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, type);
        mStatement.execute();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, type);
    }

    @Override
    public long executeInsert() {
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
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);
        long result = mStatement.simpleQueryForLong();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);
        return result;
    }

    @Override
    public String simpleQueryForString() {
        DBAdapter.onBeforeProcess(mDatabaseName, mTableName, 1);
        String result = mStatement.simpleQueryForString();
        DBAdapter.onAfterProcess(mDatabaseName, mTableName, 1);
        return result;
    }
}
