package com.alibaba.bee.impl.table;

import java.lang.reflect.Field;

/**
 * One column of a table: its name, its SQLite type and the entry field that holds its value.
 */
public class ColumnType {
    private final String mName;
    private final String mType;
    private final Field mField;

    public ColumnType(String name, String type, Field field) {
        mName = name;
        mType = type;
        mField = field;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public Field getField() {
        return mField;
    }
}
