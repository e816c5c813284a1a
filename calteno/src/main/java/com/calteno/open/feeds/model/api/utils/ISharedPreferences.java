package com.calteno.open.feeds.model.api.utils;

/**
 * Key-value store the feeds model keeps its refresh times and flags in.
 */
public interface ISharedPreferences {

    boolean getBoolean(String key, boolean defValue);

    int getInt(String key, int defValue);

    long getLong(String key, long defValue);

    void setBoolean(String key, boolean value);

    void setInt(String key, int value);

    void setLong(String key, long value);
}
