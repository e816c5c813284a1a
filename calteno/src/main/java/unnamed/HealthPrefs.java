/*
 * Wraps one SharedPreferences file named after the given name plus "_health", opened lazily so
 * that a failed open is retried on later reads and writes. Initialization errors are swallowed;
 * while prefs or editor is still null, getInt yields 0, getAll an empty map and putInt silently
 * drops the value.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Map;

public final class HealthPrefs {
    public Application application;
    public volatile SharedPreferences prefs;
    public volatile SharedPreferences.Editor editor;
    public String name;

    public HealthPrefs(String name, Application application) {
        this.name = name;
        this.application = application;
        try {
            ensureInitialized();
        } catch (Throwable th) {
        }
    }

    public final int getInt(String key) {
        try {
            ensureInitialized();
        } catch (Throwable th) {
        }
        if (prefs == null) {
            return 0;
        }
        return prefs.getInt(key, 0);
    }

    /**
     * Reads only what is already open and does not attempt initialization itself.
     */
    public final Map<String, ?> getAll() {
        if (prefs == null) {
            return Collections.emptyMap();
        }
        return prefs.getAll();
    }

    public final void putInt(String key, int value) {
        try {
            ensureInitialized();
        } catch (Throwable th) {
        }
        if (editor == null) {
            return;
        }
        editor.putInt(key, value);
        // apply() persists asynchronously, and the one shared editor is reused for every put.
        editor.apply();
    }

    public final void ensureInitialized() {
        if (prefs == null) {
            // Double-checked locking on the volatile field, with a class object as the lock, so
            // concurrent callers open the file only once.
            synchronized (com.efs.sdk.base.core.e.b_2.class) {
                if (prefs == null) {
                    // For example, the name "Crash" opens the file "crash_health".
                    String sp_name = name.toLowerCase() + "_health";
                    prefs = SharedPrefsUtil.getSharedPreferences(application, sp_name);
                }
            }
        }
        if (editor == null && prefs != null) {
            synchronized (com.efs.sdk.base.core.e.b_2.class) {
                if (editor == null && prefs != null) {
                    editor = prefs.edit();
                }
            }
        }
    }
}
