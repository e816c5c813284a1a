/*
 * An abstract base that ties DBManager calls to one database: each subclass supplies
 * getDatabaseName, and most methods fetch the DBManager singleton and pass that name along with
 * their own arguments. beginTransaction, setTransactionSuccessful and endTransaction are the
 * exceptions, taking the database name as an argument instead. Every call goes through DBManager,
 * so DBManager.init must already have run.
 */
package com.alibaba.bee;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.bee.impl.table.TableEntry;

public abstract class DBManagerHelper {
    /**
     * Called again for each operation, so it should return the same name every time or calls will
     * hit different databases.
     */
    public abstract String getDatabaseName();

    /**
     * Uses the name passed in, not getDatabaseName, so a transaction can target any database.
     */
    public void beginTransaction(String databaseName) {
        DBManager.getInstance().beginTransaction(databaseName);
    }

    public SQLiteStatement compileStatement(Class<? extends TableEntry> clazz, String sql) {
        return DBManager.getInstance().compileStatement(getDatabaseName(), clazz, sql);
    }

    public int delete(Class<? extends TableEntry> clazz, String table, String whereClause, String[] whereArgs) {
        return DBManager.getInstance().delete(getDatabaseName(), clazz, table, whereClause, whereArgs);
    }

    /**
     * The name should match the one given to beginTransaction.
     */
    public void endTransaction(String databaseName) {
        DBManager.getInstance().endTransaction(databaseName);
    }

    /**
     * Unlike the explicit begin/end methods, this one uses the subclass's own database.
     */
    public boolean execInTransaction(Runnable work, SQLiteTransactionListener transactionListener) {
        return DBManager.getInstance().execInTransaction(getDatabaseName(), work, transactionListener);
    }

    public void execRaw(String sql) {
        DBManager.getInstance().execRaw(getDatabaseName(), sql);
    }

    public String getPath() {
        return DBManager.getInstance().getPath(getDatabaseName());
    }

    public long getSqliteHandler() {
        return DBManager.getInstance().getSqliteHandler(getDatabaseName());
    }

    public long insert(Class<? extends TableEntry> clazz, String table, ContentValues values) {
        return DBManager.getInstance().insert(getDatabaseName(), clazz, table, values);
    }

    public Cursor query(Class<? extends TableEntry> clazz,
                        String tableName, String[] columns,
                        String selection, String[] selectionArgs,
                        String orderBy, String limit) {
        // Forwards to DBManager's full 11-argument query with distinct set to false and groupBy
        // and having set to null, not to its 8-argument overload; DBManager's debug checks apply
        // either way.
        return DBManager.getInstance().query(getDatabaseName(), clazz, false, tableName, columns,
                selection, selectionArgs, null, null, orderBy, limit);
    }

    public Cursor queryRaw(Class<? extends TableEntry> clazz, String sql, String[] selectionArgs) {
        return DBManager.getInstance().queryRaw(getDatabaseName(), clazz, sql, selectionArgs);
    }

    public long replace(Class<? extends TableEntry> clazz, String table, ContentValues values) {
        return DBManager.getInstance().replace(getDatabaseName(), clazz, table, values);
    }

    /**
     * Takes an explicit name, like the other manual transaction methods.
     */
    public void setTransactionSuccessful(String databaseName) {
        DBManager.getInstance().setTransactionSuccessful(databaseName);
    }

    public int update(Class<? extends TableEntry> clazz, String table,
                      ContentValues values, String whereClause, String[] whereArgs) {
        return DBManager.getInstance().update(getDatabaseName(), clazz, table, values, whereClause, whereArgs);
    }

    /**
     * Passes the bind arguments unchanged to the DBManager overload that takes arguments.
     */
    public void execRaw(String sql, Object[] args_array) {
        DBManager.getInstance().execRaw(getDatabaseName(), sql, args_array);
    }

    public Cursor query(Class<? extends TableEntry> clazz, boolean distinct,
                        String tableName, String[] columns,
                        String selection, String[] selectionArgs,
                        String groupBy, String having,
                        String orderBy, String limit) {
        // Passes every argument through unchanged, so grouping and distinct handling are left to
        // DBManager and its adapter.
        return DBManager.getInstance().query(getDatabaseName(), clazz, distinct, tableName, columns,
                selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
