/*
 * Hands out SafeSharedPreferences wrappers around private-mode platform SharedPreferences. The
 * default wrapper uses a fixed file name; it is created on the first getDefault call and kept on
 * the singleton held by InstanceHolder. Named wrappers are built fresh on each call, with the file
 * name passed through Md5Util.md5String. Each wrapper forwards to its delegate, but its getters
 * catch type errors, report them through AssertUtil.reportFatal and return the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * @Description: SharedPreferences 实例提供者
 */
public class SharedPrefsProvider {

    private static final String SP_FILE_NAME = "8418534539A4E8ED6466103E53AA12D5";

    /**
     * Backs getDefault: null until the first call, then the same wrapper is returned every time.
     */
    public SafeSharedPreferences preferences;

    /**
     * 默认的 SharedPreferences 实例
     */
    public static SafeSharedPreferences getDefault() {
        // Created on demand from the application context, so the default file is opened only when
        // first used.
        if (InstanceHolder.getInstance().preferences == null) {
            InstanceHolder.getInstance().preferences = new SafeSharedPreferences(AppContextHolder3.getApplication()
              .getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE));
        }
        return InstanceHolder.getInstance().preferences;
    }

    /**
     * 获取指定名称的 SharedPreferences 实例
     */
    public static SafeSharedPreferences getPreferences(@NonNull Context context, String name) {
        // A new wrapper is made per call. The platform returns one SharedPreferences instance per
        // file name, so wrappers for the same name read and write the same data.
        return new SafeSharedPreferences(context.getSharedPreferences(Md5Util.md5String(name),
          Context
            .MODE_PRIVATE));
    }

    /**
     * 获取指定名称的 SharedPreferences 实例
     */
    public static SafeSharedPreferences getPreferencesByName(String name) {
        return getPreferences(AppContextHolder3.getApplication(), name);
    }

    private SharedPrefsProvider() {
    }

    /**
     * Holds the single SharedPrefsProvider, which is created when this class is first loaded. It
     * exists to carry the preferences field that getDefault uses.
     */
    public static final class InstanceHolder {

        public final static SharedPrefsProvider instance = new SharedPrefsProvider();

        private InstanceHolder() {

        }

        public static SharedPrefsProvider getInstance() {
            return instance;
        }
    }

    /**
     * Implements the platform interface by delegation, so it can be passed wherever
     * SharedPreferences is expected. contains, edit and the listener methods forward to the
     * delegate without catching anything.
     */
    public static class SafeSharedPreferences implements SharedPreferences {

        public SharedPreferences delegate;

        public SafeSharedPreferences(SharedPreferences delegate) {
            this.delegate = delegate;
        }

        @Override
        public Map<String, ?> getAll() {
            // Starts as an immutable empty map, so a NullPointerException from the delegate yields
            // an empty result instead of propagating.
            Map<String, ?> result = Collections.emptyMap();
            try {
                result = delegate.getAll();
            } catch (NullPointerException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        @Override
        public boolean contains(String key) {
            return delegate.contains(key);
        }

        @Override
        public Editor edit() {
            return delegate.edit();
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            // A ClassCastException means the key holds another type. For example, a stored string
            // read with getBoolean(key, true) is reported and true is returned.
            boolean result = defValue;
            try {
                result = delegate.getBoolean(key, defValue);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        public void putBoolean(String key, boolean value) {
            // Each put helper opens its own Editor and calls the asynchronous apply, so several
            // helper calls in a row are separate commits; edit() can write several values in one
            // commit.
            Editor editor = edit();
            editor.putBoolean(key, value);
            editor.apply();
        }

        @Override
        public float getFloat(String key, float defValue) {
            float result = defValue;
            try {
                result = delegate.getFloat(key, defValue);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        public void putFloat(String key, float value) {
            Editor editor = edit();
            editor.putFloat(key, value);
            editor.apply();
        }

        @Override
        public int getInt(String key, int defValue) {
            int result = defValue;
            try {
                result = delegate.getInt(key, defValue);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        public void putInt(String key, int value) {
            Editor editor = edit();
            editor.putInt(key, value);
            editor.apply();
        }

        @Override
        public long getLong(String key, long defValue) {
            long result = defValue;
            try {
                result = delegate.getLong(key, defValue);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        public void putLong(String key, long value) {
            Editor editor = edit();
            editor.putLong(key, value);
            editor.apply();
        }

        @Nullable
        @Override
        public String getString(String key, @Nullable String defValue) {
            String result = defValue;
            try {
                result = delegate.getString(key, defValue);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        public void putString(String key, String value) {
            Editor editor = edit();
            editor.putString(key, value);
            editor.apply();
        }

        @Nullable
        @Override
        public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
            Set<String> result = defValues;
            try {
                result = delegate.getStringSet(key, defValues);
            } catch (ClassCastException e) {
                AssertUtil.reportFatal(e);
            }
            return result;
        }

        @Override
        public void registerOnSharedPreferenceChangeListener(
          OnSharedPreferenceChangeListener listener) {
            // Registered on the delegate, so the listener sees changes made through edit() or the
            // put helpers.
            delegate.registerOnSharedPreferenceChangeListener(listener);
        }

        @Override
        public void unregisterOnSharedPreferenceChangeListener(
          OnSharedPreferenceChangeListener listener) {
            delegate.unregisterOnSharedPreferenceChangeListener(listener);
        }
    }
}
