/*
 * Stand-in for afinal's FinalDb (net.tsz.afinal, not served by any registry here): stores plain entity
 * objects in SQLite, one table a class (its name with '.' as '_'), one column a stored field, key "id"
 * (or "_id") when the class has one. Where and order clauses are the callers' SQL.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.annotation.sqlite.Transient;
import net.tsz.afinal.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FinalDb {
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private static final Map<String, FinalDb> DBS = new HashMap<String, FinalDb>();
    private final SQLiteDatabase db;
    private final Set<Class<?>> checked = new HashSet<Class<?>>();

    private FinalDb(Context context, String name, int version, final DbUpdateListener listener) {
        db = new SQLiteOpenHelper(context.getApplicationContext(), name, null, version) {
            public void onCreate(SQLiteDatabase d) {
            }

            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
                if (listener != null) listener.onUpgrade(d, oldVersion, newVersion);
            }
        }.getWritableDatabase();
    }

    public static FinalDb create(Context context) {
        return create(context, "afinal.db");
    }

    public static FinalDb create(Context context, String dbName) {
        return create(context, dbName, false, 1, null);
    }

    public static synchronized FinalDb create(Context context, String dbName, boolean debug, int dbVersion,
                                              DbUpdateListener listener) {
        String path = context.getDatabasePath(dbName).getPath();
        FinalDb fd = DBS.get(path);
        if (fd == null || !fd.db.isOpen()) {
            fd = new FinalDb(context, dbName, dbVersion, listener);
            DBS.put(path, fd);
        }
        return fd;
    }

    private static String table(Class<?> c) {
        return c.getName().replace('.', '_').replace('$', '_');
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<Field>();
        java.util.Set<String> names = new java.util.HashSet<String>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                // a field that a subclass declares again is one column, the subclass's
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Transient.class)
                        || sqlType(f.getType()) == null || !names.add(f.getName())) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static Field key(List<Field> fields) {
        for (Field f : fields) if (f.getName().equals("id") || f.getName().equals("_id")) return f;
        return null;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == boolean.class
                || t == Boolean.class || t == short.class) return "INTEGER";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        return null;
    }

    private void check(Class<?> c) {
        if (!checked.add(c)) return;
        List<Field> fs = fields(c);
        Field key = key(fs);
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(c) + " (");
        sb.append(key != null && sqlType(key.getType()).equals("INTEGER")
                ? key.getName() + " INTEGER PRIMARY KEY AUTOINCREMENT" : "_rowid_key INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fs) if (f != key || !sqlType(f.getType()).equals("INTEGER")) sb.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
        db.execSQL(sb.append(')').toString());
        Set<String> have = new HashSet<String>();
        Cursor cur = db.rawQuery("SELECT * FROM " + table(c) + " LIMIT 0", null);
        for (String n : cur.getColumnNames()) have.add(n);
        cur.close();
        for (Field f : fs) if (!have.contains(f.getName())) db.execSQL("ALTER TABLE " + table(c) + " ADD COLUMN " + f.getName() + ' ' + sqlType(f.getType()));
    }

    private ContentValues values(Object o, boolean withKey) {
        ContentValues cv = new ContentValues();
        List<Field> fs = fields(o.getClass());
        Field key = key(fs);
        try {
            for (Field f : fs) {
                if (f == key && !withKey) continue;
                Object v = f.get(o);
                if (v == null) cv.putNull(f.getName());
                else if (v instanceof Boolean) cv.put(f.getName(), (Boolean) v ? 1 : 0);
                else cv.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new DbException("cannot read " + o.getClass(), e);
        }
        return cv;
    }

    public boolean save(Object entity) {
        check(entity.getClass());
        Field key = key(fields(entity.getClass()));
        boolean auto = key != null && sqlType(key.getType()).equals("INTEGER");
        long row = db.insert(table(entity.getClass()), null, values(entity, !auto));
        try {
            if (auto && row >= 0) {
                if (key.getType() == long.class || key.getType() == Long.class) key.set(entity, row);
                else key.set(entity, (int) row);
            }
        } catch (IllegalAccessException e) {
            throw new DbException("cannot set key", e);
        }
        return row >= 0;
    }

    public void update(Object entity, String strWhere) {
        check(entity.getClass());
        db.update(table(entity.getClass()), values(entity, false), strWhere, null);
    }

    public void update(Object entity) {
        Field key = key(fields(entity.getClass()));
        try {
            update(entity, key.getName() + "=" + key.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException("cannot read key", e);
        }
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        check(clazz);
        db.delete(table(clazz), strWhere, null);
    }

    public void deleteAll(Class<?> clazz) {
        deleteByWhere(clazz, null);
    }

    public <T> List<T> findAll(Class<T> clazz) {
        return findAllByWhere(clazz, null, null);
    }

    public <T> List<T> findAll(Class<T> clazz, String orderBy) {
        return findAllByWhere(clazz, null, orderBy);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        return findAllByWhere(clazz, strWhere, null);
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere, String orderBy) {
        check(clazz);
        String sql = "SELECT * FROM " + table(clazz) + (strWhere == null ? "" : " WHERE " + strWhere)
                + (orderBy == null ? "" : " ORDER BY " + orderBy);
        List<T> list = new ArrayList<T>();
        Cursor c = db.rawQuery(sql, null);
        try {
            List<Field> fs = fields(clazz);
            while (c.moveToNext()) {
                T o = clazz.getDeclaredConstructor().newInstance();
                for (Field f : fs) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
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
        } catch (Exception e) {
            throw new DbException("cannot read " + clazz, e);
        } finally {
            c.close();
        }
        return list;
    }
}
