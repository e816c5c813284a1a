/*
 * Static fallbacks for the live-heartbeat stat getter: all three methods ignore the passed info
 * and return null, so callers must treat null as "no value" rather than as false or empty.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;

public final class LiveHeartbeatStatDefaults {

    @Nullable
    public static String getStringStat(LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter statInfo) {
        return null;
    }

    @Nullable
    public static Boolean getOptionalBooleanStat(LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter statInfo) {
        return null;
    }

    @Nullable
    public static Boolean getBooleanStatValue(LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter statInfo) {
        return null;
    }
}
