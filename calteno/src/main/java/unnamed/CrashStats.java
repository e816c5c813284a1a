package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.safety.SafeMode;

import org.json.JSONException;
import org.json.JSONObject;

/** The launch crashes counted by safe mode and the level they reached; stored as its JSON text. */
public class CrashStats {
    public int crashCount;
    public long crashTime;
    public int foregroundCrashCount;
    public int nativeCrashCount;
    @Nullable
    public Throwable recentCrash;
    private SafeMode mode = SafeMode.NONE;

    public SafeMode getMode() {
        return mode;
    }

    public void setMode(SafeMode mode) {
        this.mode = mode;
    }

    /** Reads a record written by toString; null when there is none or it does not parse. */
    @Nullable
    public static CrashStats parse(@Nullable String record) {
        if (record == null || record.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(record);
            CrashStats stats = new CrashStats();
            stats.mode = SafeMode.valueOf(json.optString("mode", SafeMode.NONE.name()));
            stats.crashCount = json.optInt("crashCount");
            stats.crashTime = json.optLong("crashTime");
            stats.foregroundCrashCount = json.optInt("foregroundCrashCount");
            stats.nativeCrashCount = json.optInt("nativeCrashCount");
            return stats;
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("mode", mode.name()).put("crashCount", crashCount).put("crashTime", crashTime)
                    .put("foregroundCrashCount", foregroundCrashCount).put("nativeCrashCount", nativeCrashCount).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
