package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.List;

/**
 * Reads a live room's menus and ad configs for its tabs: the first ad config of a list, and the
 * content of the room's menu of a type.
 */
public final class LiveMenuHelper {
    @Nullable
    public static LiveRoom.LiveAdConfig findFirstAdConfig(@Nullable List<LiveRoom.LiveAdConfig> adConfigs) {
        if (adConfigs != null) {
            for (LiveRoom.LiveAdConfig config : adConfigs) {
                if (config != null) {
                    return config;
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getMenuContent(@Nullable LiveRoom room, int menuType) {
        if (room != null && room.getLiveMenuList() != null) {
            for (LiveRoom.MenuItem item : room.getLiveMenuList()) {
                if (item != null && item.getMenuType() == menuType) {
                    return item.getMenuContent();
                }
            }
        }
        return null;
    }
}
