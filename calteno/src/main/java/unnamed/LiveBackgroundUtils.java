package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.List;

/**
 * A live room tab's background: the ad placed on a menu type and whether the room hides the
 * background image.
 */
public final class LiveBackgroundUtils {

    private LiveBackgroundUtils() {
    }

    /** The id of the room's enabled ad config for the menu type, or null. */
    @Nullable
    public static String getAdId(@Nullable LiveRoom room, int menuType) {
        List<LiveRoom.LiveAdConfig> configs = room != null ? room.getLiveAdConfigs() : null;
        if (configs != null) {
            for (LiveRoom.LiveAdConfig config : configs) {
                if (config != null && config.enable == 1 && config.menuType == menuType) {
                    return config.adId;
                }
            }
        }
        return null;
    }

    /** When a room hides its background is given by no file: read as a room not yet loaded. */
    public static boolean isBackgroundHidden(@Nullable LiveRoom room) {
        return room == null;
    }
}
