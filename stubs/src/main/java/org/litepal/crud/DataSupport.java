/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (not served by any registry here): an entity that
 * extends it is one row of a SQLite table named after its class, one column a stored field ("id" the
 * key, a field of another DataSupport type a "<type>_id" column). Where clauses are the callers' SQL,
 * values always go in as parameters. As in LitePal, update writes only the fields that do not hold
 * their type's default value, and finds leave associated objects unloaded.
 */
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {
    private static SQLiteDatabase db;
    private static Context openedFor;
    private static final Set<Class<?>> checked = new HashSet<Class<?>>();

    static synchronized SQLiteDatabase db(Class<?> c) {
        Context context = LitePal.getContext();
        if (db == null || !db.isOpen() || openedFor != context) {
            db = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                public void onCreate(SQLiteDatabase d) {
                }

                public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            openedFor = context;
            checked.clear();
        }
        if (checked.add(c)) {
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c) + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : fields(c)) {
                if (f.getName().equals("id")) continue;
                sb.append(", \"").append(column(f)).append("\" ").append(sqlType(f.getType()));
                Column a = f.getAnnotation(Column.class);
                if (a != null && a.unique()) sb.append(" UNIQUE");
                if (a != null && !a.defaultValue().isEmpty()) sb.append(" DEFAULT ").append(android.database.DatabaseUtils.sqlEscapeString(a.defaultValue()));
            }
            db.execSQL(sb.append(')').toString());
        }
        return db;
    }

    static String table(Class<?> c) {
        return c.getSimpleName();
    }

    static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<Field>();
        for (Class<?> k = c; k != null && k != DataSupport.class && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static String column(Field f) {
        return DataSupport.class.isAssignableFrom(f.getType()) ? f.getType().getSimpleName().toLowerCase() + "_id" : f.getName();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == short.class || DataSupport.class.isAssignableFrom(t)) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private static long idOf(Object o) {
        try {
            Field f = o.getClass().getDeclaredField("id");
            f.setAccessible(true);
            return ((Number) f.get(o)).longValue();
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /** The stored value of a field, or null when it holds its type's default (0, false, null, an unsaved object). */
    private static Object value(Field f, Object o) {
        try {
            Object v = f.get(o);
            if (v instanceof DataSupport) v = idOf(v);
            if (v instanceof Boolean) v = (Boolean) v ? 1 : 0;
            if (v instanceof Number && ((Number) v).doubleValue() == 0) return null;
            return v;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean save() {
        SQLiteDatabase d = db(getClass());
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        for (Field f : fields(getClass())) {
            Object v = value(f, this);
            if (f.getName().equals("id") || (v == null && f.getType() == String.class)) continue;
            names.add('"' + column(f) + '"');
            args.add(v == null ? 0 : v);
        }
        String sql = "INSERT INTO " + table(getClass()) + " (" + join(names, "id") + ") VALUES ("
                + join(java.util.Collections.nCopies(names.size(), "?"), "NULL") + ")";
        try {
            d.execSQL(sql, args.toArray());
        } catch (SQLException e) {
            return false;
        }
        Cursor c = d.rawQuery("SELECT last_insert_rowid()", null);
        try {
            c.moveToFirst();
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            if (f.getType() == int.class) f.set(this, c.getInt(0));
            else f.set(this, c.getLong(0));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            c.close();
        }
        return true;
    }

    private static String join(List<String> parts, String empty) {
        if (parts.isEmpty()) return empty;
        StringBuilder sb = new StringBuilder();
        for (String p : parts) sb.append(sb.length() == 0 ? "" : ", ").append(p);
        return sb.toString();
    }

    public int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    public int updateAll(String... conditions) {
        SQLiteDatabase d = db(getClass());
        List<String> sets = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        for (Field f : fields(getClass())) {
            Object v = value(f, this);
            if (f.getName().equals("id") || v == null) continue;
            sets.add('"' + column(f) + "\" = ?");
            args.add(v);
        }
        if (sets.isEmpty()) return 0;
        args.addAll(Arrays.asList(conditions).subList(Math.min(1, conditions.length), conditions.length));
        String where = conditions.length == 0 ? "" : " WHERE " + conditions[0];
        d.execSQL("UPDATE " + table(getClass()) + " SET " + join(sets, "") + where, args.toArray());
        return changes(d);
    }

    private static int changes(SQLiteDatabase d) {
        Cursor c = d.rawQuery("SELECT changes()", null);
        try {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            c.close();
        }
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String[] args = Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length);
        return db(modelClass).delete(table(modelClass), conditions.length == 0 ? null : conditions[0], args);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return where().find(modelClass);
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        String[] args = Arrays.copyOfRange(conditions, Math.min(1, conditions.length), conditions.length);
        Cursor c = db(modelClass).query(table(modelClass), null, conditions.length == 0 ? null : conditions[0], args,
                null, null, order, limit);
        List<T> list = new ArrayList<T>();
        try {
            List<Field> fs = fields(modelClass);
            while (c.moveToNext()) {
                T o = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fs) {
                    int i = c.getColumnIndex(column(f));
                    Class<?> t = f.getType();
                    if (i < 0 || c.isNull(i) || DataSupport.class.isAssignableFrom(t)) continue;
                    if (t == String.class) f.set(o, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(o, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(o, c.getLong(i));
                    else if (t == short.class) f.set(o, c.getShort(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(o, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(o, c.getFloat(i));
                    else f.set(o, c.getDouble(i));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass, e);
        } finally {
            c.close();
        }
        return list;
    }
}
