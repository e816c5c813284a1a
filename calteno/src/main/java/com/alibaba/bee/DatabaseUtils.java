package com.alibaba.bee;

import com.alibaba.bee.impl.TableClassPool;
import com.alibaba.bee.impl.table.ColumnType;
import com.alibaba.bee.impl.table.TableEntry;
import com.alibaba.bee.impl.table.TableInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The SQL that bee builds from a TableEntry class, and what it reads from a statement's text.
 */
public class DatabaseUtils {

    public static final String ID = "_id";

    /**
     * The first table named after FROM, INTO, UPDATE [OR x] or TABLE [IF [NOT] EXISTS].
     */
    private static final Pattern TABLE_PATTERN = Pattern.compile(
            "\\b(?:FROM|INTO|UPDATE(?:\\s+OR\\s+\\w+)?|TABLE(?:\\s+IF(?:\\s+NOT)?\\s+EXISTS)?)\\s+[`\"\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);

    private DatabaseUtils() {
    }

    public static TableInfo<?> getTableInfo(Class<? extends TableEntry> tableClass) {
        return TableClassPool.getInstance().getAndSet(tableClass);
    }

    /**
     * The table a statement works on, or null when it names none.
     */
    public static String getTableName(String sql) {
        if (sql == null) {
            return null;
        }
        Matcher matcher = TABLE_PATTERN.matcher(sql);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * The operation code that the listeners get: 1 query, 2 insert, 3 update, 4 replace (INSERT OR REPLACE too), 5
     * delete, 0 any other statement.
     */
    public static int getStatementType(String sql) {
        String head = sql == null ? "" : sql.trim().toUpperCase(Locale.ROOT);
        if (head.startsWith("SELECT")) {
            return 1;
        }
        if (head.startsWith("REPLACE") || head.matches("INSERT\\s+OR\\s+REPLACE\\b[\\s\\S]*")) {
            return 4;
        }
        if (head.startsWith("INSERT")) {
            return 2;
        }
        if (head.startsWith("UPDATE")) {
            return 3;
        }
        return head.startsWith("DELETE") ? 5 : 0;
    }

    public static String getCreateTableStatement(Class<? extends TableEntry> tableClass, String tableName) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        ColumnType[] columns = getTableInfo(tableClass).getColumnTypes();
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(columns[i].getName()).append(' ').append(columns[i].getType());
            if (ID.equals(columns[i].getName())) {
                sb.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        return sb.append(')').toString();
    }

    /**
     * DBColumn marks no index, so a table gets none beyond its primary key.
     */
    public static List<String> getCreateIndexStatements(Class<? extends TableEntry> tableClass, String tableName) {
        return new ArrayList<String>();
    }

    /**
     * Null for _id, which an existing table always has.
     */
    public static String getAddColumnStatement(String tableName, ColumnType columnType) {
        if (ID.equals(columnType.getName())) {
            return null;
        }
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnType.getName() + " " + columnType.getType();
    }

    /**
     * An insert of every column but _id, with one parameter each, in column order.
     */
    public static String getInsertStatement(Class<? extends TableEntry> tableClass, String tableName) {
        StringBuilder names = new StringBuilder();
        StringBuilder params = new StringBuilder();
        for (ColumnType column : getTableInfo(tableClass).getColumnTypes()) {
            if (ID.equals(column.getName())) {
                continue;
            }
            if (names.length() > 0) {
                names.append(',');
                params.append(',');
            }
            names.append(column.getName());
            params.append('?');
        }
        return "INSERT INTO " + tableName + " (" + names + ") VALUES (" + params + ")";
    }
}
