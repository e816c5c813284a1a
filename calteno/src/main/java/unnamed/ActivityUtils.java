package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;

/** The Activity helpers {@link ActivityUtil}, under the name some callers use, with window tests. */
public class ActivityUtils extends ActivityUtil {

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityDestroyed(Activity activity) { return isDestroyed(activity); }

    /** Whether the Activity's theme makes its window translucent or floating. */
    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray a = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /** An opaque, non-floating window covers the whole screen. */
    public static boolean blocksFullScreen(Activity activity) {
        return !isTranslucentOrFloating(activity);
    }
}
