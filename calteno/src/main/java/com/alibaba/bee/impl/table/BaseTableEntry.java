package com.alibaba.bee.impl.table;

import android.database.Cursor;

import com.alibaba.bee.DatabaseUtils;
import com.alibaba.bee.SQLiteStatement;

import java.lang.reflect.Field;

/**
 * A TableEntry with the row id _id (INTEGER PRIMARY KEY) as its first column, whose columns are read from a cursor
 * and bound to an insert statement by reflection.
 */
public class BaseTableEntry implements TableEntry {

    @DBColumn(name = "_id", sort = 0)
    public long _id;

    /**
     * Sets each column field from the cursor's current row; columns the cursor lacks, or holds null in, are left as
     * they are.
     */
    public void fillWithCursor(Cursor cursor) {
        for (ColumnType column : DatabaseUtils.getTableInfo(getClass()).getColumnTypes()) {
            int index = cursor.getColumnIndex(column.getName());
            if (index < 0 || cursor.isNull(index)) {
                continue;
            }
            Field field = column.getField();
            Class<?> type = field.getType();
            try {
                if (type == long.class) {
                    field.setLong(this, cursor.getLong(index));
                } else if (type == int.class) {
                    field.setInt(this, cursor.getInt(index));
                } else {
                    field.set(this, cursor.getString(index));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Binds every column but _id, in column order from index 1, as DatabaseUtils.getInsertStatement lists them.
     */
    public void bindArgs(SQLiteStatement statement) {
        int index = 1;
        for (ColumnType column : DatabaseUtils.getTableInfo(getClass()).getColumnTypes()) {
            if (DatabaseUtils.ID.equals(column.getName())) {
                continue;
            }
            try {
                Object value = column.getField().get(this);
                if (value == null) {
                    statement.bindNull(index);
                } else if (value instanceof Long || value instanceof Integer) {
                    statement.bindLong(index, ((Number) value).longValue());
                } else {
                    statement.bindString(index, value.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            index++;
        }
    }
}
