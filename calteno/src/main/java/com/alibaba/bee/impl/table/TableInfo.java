package com.alibaba.bee.impl.table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The columns of a TableEntry class, read once from its {@link DBColumn} fields (those of its superclasses too) and
 * ordered by sort.
 */
public class TableInfo<T extends TableEntry> {
    private final ColumnType[] mColumnTypes;

    private TableInfo(ColumnType[] columnTypes) {
        mColumnTypes = columnTypes;
    }

    public static <T extends TableEntry> TableInfo<T> toTableInfo(Class<T> tableClass) {
        final List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = tableClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(DBColumn.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return Integer.compare(a.getAnnotation(DBColumn.class).sort(), b.getAnnotation(DBColumn.class).sort());
            }
        });
        ColumnType[] types = new ColumnType[fields.size()];
        for (int i = 0; i < types.length; i++) {
            Field field = fields.get(i);
            types[i] = new ColumnType(field.getAnnotation(DBColumn.class).name(), sqlType(field.getType()), field);
        }
        return new TableInfo<T>(types);
    }

    private static String sqlType(Class<?> type) {
        return type == int.class || type == long.class ? "INTEGER" : "TEXT";
    }

    public ColumnType[] getColumnTypes() {
        return mColumnTypes;
    }
}
