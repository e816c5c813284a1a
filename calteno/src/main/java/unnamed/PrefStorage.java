package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences under a name and a version: a new version starts from empty preferences.
 */
public class PrefStorage {
    private final SharedPreferences prefs;

    public PrefStorage(String name, int version) {
        prefs = AppEnv.getAppContext().getSharedPreferences(name + "_v" + version, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public SharedPreferences.Editor edit() {
        return prefs.edit();
    }
}
