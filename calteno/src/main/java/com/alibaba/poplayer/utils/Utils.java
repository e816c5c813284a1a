/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.utils;

import android.app.Activity;
import android.view.WindowManager;

/** Small helpers of PopLayer. */
public class Utils {
    /** An activity is immersive when its window is laid out full screen or under a translucent status bar. */
    public static boolean isActivityImmersive(Activity activity) {
        int flags = activity.getWindow().getAttributes().flags;
        return (flags & (WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)) != 0;
    }
}
