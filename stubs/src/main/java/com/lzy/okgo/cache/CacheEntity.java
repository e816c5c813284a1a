/* Stand-in for OkGo's (com.lzy.okgo) CacheEntity, which no registry serves: one cached answer under its key, with the
 * time it was stored; the answer is kept as Java-serialized bytes. */
package com.lzy.okgo.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class CacheEntity<T> {
    public static final String KEY = "key";
    public static final String LOCAL_EXPIRE = "localExpire";
    public static final String DATA = "data";

    private String key;
    private long localExpire;
    private T data;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public long getLocalExpire() { return localExpire; }
    public void setLocalExpire(long localExpire) { this.localExpire = localExpire; }
    public T getData() { return data; }
    public void setData(T data) { this.data = data; }

    public static <T> ContentValues getContentValues(CacheEntity<T> cacheEntity) {
        ContentValues values = new ContentValues();
        values.put(KEY, cacheEntity.getKey());
        values.put(LOCAL_EXPIRE, cacheEntity.getLocalExpire());
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(cacheEntity.getData());
            out.flush();
            values.put(DATA, bytes.toByteArray());
        } catch (Exception e) {
            throw new IllegalArgumentException("cache data is not serializable", e);
        }
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T> CacheEntity<T> parseCursorToBean(Cursor cursor) {
        CacheEntity<T> cacheEntity = new CacheEntity<>();
        cacheEntity.setKey(cursor.getString(cursor.getColumnIndexOrThrow(KEY)));
        cacheEntity.setLocalExpire(cursor.getLong(cursor.getColumnIndexOrThrow(LOCAL_EXPIRE)));
        byte[] data = cursor.getBlob(cursor.getColumnIndexOrThrow(DATA));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            cacheEntity.setData((T) in.readObject());
        } catch (Exception e) {
            cacheEntity.setData(null);
        }
        return cacheEntity;
    }
}
