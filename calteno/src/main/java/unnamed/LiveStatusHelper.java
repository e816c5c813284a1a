/*
 * Turns a numeric live status into display text and a corner background drawable; statuses 1 to 4
 * map to not started, on going, finished and replay texts, while only 1 and 2 get their own
 * backgrounds.
 */
package unnamed;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 *  直播状态数据处理类
 */
public final class LiveStatusHelper {

    @NonNull
    public static String getLiveStatusText(int liveStatus) {
        int res = 0;
        switch (liveStatus) {
            case 1:
                res = StringResIds2.live_status_not_started;
                break;
            case 3:
                res = StringResIds2.live_status_finished;
                break;
            case 4:
                res = StringResIds2.live_status_replay;
                break;
            case 2:
                res = StringResIds2.live_status_on_going;
                break;
            default:
                // Unknown statuses return an empty string without any resource lookup.
                return "";
        }
        return ResHelper.getString3(res);
    }


    @DrawableRes
    public static int getLiveStatusBackground(int liveStatus) {
        switch (liveStatus) {
            case 1:
                return DrawableRes2.live_brand_secondary_corner_bg;
            case 2:
                return DrawableRes2.live_ongoing_corner_bg;
            // Statuses 3 and 4 and every unknown value share the black 50 background.
            default:
                return DrawableRes2.live_black50_corner_bg;
        }
    }
}
