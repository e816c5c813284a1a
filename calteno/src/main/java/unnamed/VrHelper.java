package unnamed;

import com.alibaba.android.agua.export.AguaEntry;

/**
 * The player's switch that DefinitionUtil reads before it offers an HDR or 4K definition,
 * kept in the video player dictionary beside VideoConfig's switches; on unless the config turns it off.
 */
public final class VrHelper {
    private VrHelper() {
    }

    public static boolean isEnabled() {
        return AguaEntry.getInstance().getDictValue("video_player_config", "enable_vr", true).booleanValue();
    }
}
