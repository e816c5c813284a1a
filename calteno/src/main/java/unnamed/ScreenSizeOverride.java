package unnamed;

import android.content.Context;

/**
 * An override of the screen size that DisplayUtils3 asks before it reads the app's metrics. Nothing in the
 * program turns it on, so the app's metrics are used; when on, the size is that of the given context.
 */
public class ScreenSizeOverride {

    public static boolean isEnabled() {
        return false;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
