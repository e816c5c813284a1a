/*
 * Implements ISharedPreferences by forwarding every read and write to the preferences named
 * "demo_sp", fetched from SharedPrefsProvider on each call rather than kept in a field.
 */
package unnamed;

import com.calteno.open.feeds.model.api.utils.ISharedPreferences;

/**
 * 持久化到存储空间
 */
public class DemoSharedPreferences implements ISharedPreferences {

    /**
     * All six methods repeat the same "demo_sp" name, so changing it in only some of them would
     * split values across two stores.
     */
    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return SharedPrefsProvider.getPreferencesByName("demo_sp").getBoolean(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return SharedPrefsProvider.getPreferencesByName("demo_sp").getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return SharedPrefsProvider.getPreferencesByName("demo_sp").getLong(key, defValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        SharedPrefsProvider.getPreferencesByName("demo_sp").putBoolean(key, value);
    }

    @Override
    public void setInt(String key, int value) {
        SharedPrefsProvider.getPreferencesByName("demo_sp").putInt(key, value);
    }

    @Override
    public void setLong(String key, long value) {
        SharedPrefsProvider.getPreferencesByName("demo_sp").putLong(key, value);
    }

}
