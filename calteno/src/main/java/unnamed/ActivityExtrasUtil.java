package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

import java.util.Map;

/**
 * The stat parameters a room's activity carries (reported when its icon shows): the room's
 * parameters with the activity's id and name, as a banner's carry its own.
 */
public final class ActivityExtrasUtil {
    private ActivityExtrasUtil() {
    }

    public static Map<String, String> buildExtras(@Nullable LiveRoom room, @NonNull LiveRoom.Activity2 activity) {
        Map<String, String> params = AppointStateUtil.buildParams(room);
        params.put("activity_id", String.valueOf(activity.activityId));
        params.put("activity_name", String.valueOf(activity.activityName));
        return params;
    }
}
