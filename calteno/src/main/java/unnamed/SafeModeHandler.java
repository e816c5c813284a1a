/*
 * Keeps a serialized CrashStats record under the preference key "occur_safe_mode" and reports it
 * through IMonitor. updateSafeModeLevel raises the record's mode from its crash count and saves
 * it. reportSafeMode reads it back, sends a "safemode" event when the mode is not NONE, and
 * deletes it. Both depend on the config's enable_monitor flag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calteno.open.foundation.utils.safety.IMonitor;
import com.calteno.open.foundation.utils.safety.SafeMode;
import com.calteno.open.foundation.utils.safety.SafeModeConfig;

import java.util.HashMap;
import java.util.Map;

public class SafeModeHandler {
    public final SafeModeConfig config;

    public SafeModeHandler(SafeModeConfig config) {
        this.config = config;
    }

    public static String getPreference(Context context, String key) {
        return SafeModeManager.getSavedString(context, key);
    }

    @SuppressLint("ApplySharedPref")
    public static void putPreference(Context context, String key, String value) {
        SafeModeManager.putString(context, key, value);
    }

    public String getSafeModeRecord(Context context) {
        return getPreference(context, "occur_safe_mode");
    }

    @SuppressLint("ApplySharedPref")
    public void reportSafeMode(Context context) {
        IMonitor monitor;
        if (context == null || this.config == null) {
            return;
        }
        if (this.config.enable_monitor) {
            String safeModeRecord = getPreference(context, "occur_safe_mode");
            // An empty record skips parsing; a record that parses to null or to SafeMode.NONE
            // sends nothing and stays stored.
            CrashStats parse = !TextUtils.isEmpty(safeModeRecord) ? CrashStats.parse(safeModeRecord) : null;
            if (parse != null && parse.getMode() != SafeMode.NONE) {
                Map<String, String> crashTrace = new HashMap<>();
                crashTrace.put("app_mode", "safe_mode");
                crashTrace.put("last_crash_time", String.valueOf(parse.crashTime));
                HashMap<String, Double> chartParams = new HashMap<>();
                // ServiceLocator may return no monitor; the record is still removed afterwards.
                monitor = ServiceLocator.getService(IMonitor.class);
                if (monitor != null) {
                    monitor.monitor("safemode", "monitor", crashTrace, chartParams);
                }
                SharedPreferences sharedPreferences = SafeModeManager.getPrefs(context);
                if (sharedPreferences != null) {
                    // commit writes before returning; the ApplySharedPref suppression covers this
                    // call.
                    sharedPreferences.edit().remove("occur_safe_mode").commit();
                }
            }
        }
    }

    public void updateSafeModeLevel(Context context, CrashStats crashStats) {
        if (context == null || this.config == null || crashStats == null) {
            return;
        }
        int i = crashStats.crashCount;
        // Example with medium_level_count 3 and serious_level_count 5: a count of 4 gives MEDIUM,
        // 5 or more gives SERIOUS, and 2 leaves the mode unchanged.
        if (i >= this.config.medium_level_count && i < this.config.serious_level_count) {
            crashStats.setMode(SafeMode.MEDIUM);
        } else if (i >= this.config.serious_level_count) {
            crashStats.setMode(SafeMode.SERIOUS);
        }
        String crashStats2 = crashStats.toString();
        // With monitoring off, the updated level is not saved.
        if (this.config.enable_monitor) {
            putPreference(context, "occur_safe_mode", crashStats2);
        }
    }
}
