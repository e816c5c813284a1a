package unnamed;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * The log of the live room's activities (lottery popups, the floating ball, the activity page), under one tag;
 * a report is logged as an error.
 */
public final class LogUtils3 {
    private static final String TAG = "LiveActivity";

    public static void log(String msg) {
        Logger4.log(TAG, msg);
    }

    public static void logActivity(String msg, LiveRoom.Activity2 activity) {
        log(msg + ", activity " + (activity != null ? activity.activityId + " " + activity.activityName : null));
    }

    public static void report(String msg) {
        Logger4.logError(TAG, msg);
    }

    public static void reportTask(String msg, LiveRoom.Activity2 activity) {
        report(msg + ", activity " + (activity != null ? activity.activityId + " " + activity.activityName : null));
    }
}
