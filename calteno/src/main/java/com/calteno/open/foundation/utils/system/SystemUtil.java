package com.calteno.open.foundation.utils.system;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.WindowManager;

/** Status bar height and screen brightness (0..getMaxBrightness(); negative: follow the system). */
public final class SystemUtil {
    private static final int MAX_BRIGHTNESS = 255;

    private SystemUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static float getMaxBrightness() {
        return MAX_BRIGHTNESS;
    }

    public static float getSystemBrightness(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MAX_BRIGHTNESS);
    }

    public static float getActivityBrightness(Activity activity) {
        if (activity == null) {
            return -1f;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        return brightness < 0 ? brightness : brightness * MAX_BRIGHTNESS;
    }

    /** Sets the window's brightness, 0..1, or a negative value to follow the system again. */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }

    public static void setActivityBrightness(Activity activity, float brightness) {
        setScreenBrightness(activity, brightness);
    }
}
