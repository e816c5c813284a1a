/*
 * Loads the live-room like settings from a dictionary value holding JSON, logs the raw string and
 * parses it into a LikeConfig.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LiveRoomLikeConfigLoader {
    private static transient IpChange $ipChange;

    @NonNull
    public static LikeConfig load() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "40970")) {
            return (LikeConfig)ipChange.ipc$dispatch("40970", new Object[0]);
        }
        // The empty string is the default when the entry is absent.
        String jsonStr = AguaEntry.getInstance().getDictValue("live_feature", "live_room_like", "");
        Logger4.log("LiveRoomLikeAguaConfig", "getDoLikeAguaConfig aguaInfo = " + jsonStr);
        LikeConfig config = JsonUtils.fromJson(jsonStr, LikeConfig.class);
        // Any null from parsing falls back to a default LikeConfig, so the method never returns
        // null.
        if (config == null)
            config = new LikeConfig();
        return config;
    }
}
