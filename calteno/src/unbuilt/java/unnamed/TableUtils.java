/*
 * Checks whether a SQLite table must be rebuilt to match a TableSchema. needsRecreate first asks
 * tableExists, then reads the table's column names from a select and compares them with the
 * schema's count and column names. tableExists queries sqlite_master with bound parameters and
 * treats any failure as absent.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TableUtils {
    public static boolean needsRecreate(SQLiteDatabase db, TableSchema dbHelper) {
        // A missing table, or an invalid database or name, counts as needing recreation.
        if (!tableExists(db, dbHelper.tableName)) {
            return true;
        }
        // 表名不能作为绑定参数，需转义后作为标识符拼接
        Cursor cursor = db.rawQuery("select * from \"" + dbHelper.tableName.replace("\"", "\"\"") + "\"", null);
        // A null cursor is read as no change needed.
        if (cursor == null) {
            return false;
        }

        try {
            int columnCount = dbHelper.columnCount();
            // The counts must match first, so extra or missing columns force a rebuild. After
            // that, any column name the schema returns -1 for forces one too, so equal counts with
            // a renamed column still give true.
            if (columnCount == cursor.getColumnCount()) {
                for (int i = 0; i < columnCount; i++) {
                    if (dbHelper.columnIndex(cursor.getColumnName(i)) == -1) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        } finally {
            // The cursor is closed on every return path, including the early true inside the loop.
            cursor.close();
        }
    }

    public static boolean tableExists(SQLiteDatabase database, String tableName) {
        // A null name, a null database or a closed database gives false without querying.
        if (tableName == null || database == null || !database.isOpen()) {
            return false;
        }
        Cursor cursor = null;
        int count = 0;
        try {
            String sql = "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?";
            cursor = database.rawQuery(sql, new String[]{"table", tableName});
            // An empty cursor returns false early; the finally block still closes it.
            if (!cursor.moveToFirst()) {
                return false;
            }
            count = cursor.getInt(0);
        } catch (Exception e) {
            LogUtils4.logThrowable(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count > 0;
    }
}
