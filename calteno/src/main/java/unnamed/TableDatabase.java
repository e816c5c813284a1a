/*
 * Adapts the IDatabase interface to the DBManager singleton: each method forwards its arguments
 * after the table name and entry class given at construction, so both that name and any table
 * argument from the caller reach DBManager. Transactions are begun, marked successful and ended by
 * tableName alone, so every instance built with the same name shares them. Statements are wrapped
 * so callers only see ISQLiteStatement.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.impl.table.TableEntry;
import com.calteno.open.feeds.model.base.database.IDatabase;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;

public class TableDatabase implements IDatabase {
    public final String tableName;
    public final Class<? extends TableEntry> entryType;

    public TableDatabase(String name, Class<? extends TableEntry> entryType) {
        this.tableName = name;
        this.entryType = entryType;
    }

    @Override public void beginTransaction() {
        DBManager.getInstance().beginTransaction(tableName);
    }

    /**
     * The DBManager statement is wrapped in SqliteStatementAdapter to give callers the
     * ISQLiteStatement interface.
     */
    @Override public ISQLiteStatement compileStatement(String str) {
        return new SqliteStatementAdapter(DBManager.getInstance().compileStatement(tableName, entryType, str));
    }

    @Override public int delete(String table, String whereClause, String[] whereArgs) {
        return DBManager.getInstance().delete(tableName, entryType, table, whereClause, whereArgs);
    }

    @Override public void endTransaction() {
        DBManager.getInstance().endTransaction(tableName);
    }

    /**
     * Compiles and runs one statement, closing it in finally even when execute throws; if
     * compileStatement itself throws, stmt stays null and nothing is closed.
     */
    @Override public void execSQL(String str) {
        ISQLiteStatement stmt = null;
        try {
            stmt = compileStatement(str);
            stmt.execute();
        } finally {
           if (stmt != null) {
               stmt.close();
           }
        }
    }

    @Override public long insert(String table, ContentValues values) {
        return DBManager.getInstance().insert(tableName, entryType, table, values);
    }

    @Override public Cursor query(String table, String[] columns,
                                  String selection, String[] selectionArgs,
                                  String groupBy, String having,
                                  String orderBy) {
        // Same call as the overload below, except that the limit is fixed here rather than taken
        // from the caller.
        return DBManager.getInstance().query(tableName, entryType, false, table, columns, selection, selectionArgs, groupBy, having, orderBy, "");
    }

    @Override public Cursor rawQuery(String sql, String[] selectionArgs) {
        return DBManager.getInstance().queryRaw(tableName, entryType, sql, selectionArgs);
    }

    @Override public void setTransactionSuccessful() {
        DBManager.getInstance().setTransactionSuccessful(tableName);
    }

    @Override public int update(String table, ContentValues values, String whereClause,
                                String[] whereArgs) {
        return DBManager.getInstance().update(tableName, entryType, table, values, whereClause, whereArgs);
    }

    @Override
    public void close() {

    }

    @Override
    public Cursor query(String table, String[] columns,
                        String selection, String[] selectionArgs,
                        String groupBy, String having,
                        String orderBy, String limit) {
        // The limit argument is passed through unchanged; the false flag matches the overload
        // above.
        return DBManager.getInstance().query(tableName, entryType, false, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
