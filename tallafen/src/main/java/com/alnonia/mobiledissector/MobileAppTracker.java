/*
 * Stand-in for the page and event tracker's facade (an analytics service, which is not rebuilt): calls
 * are written to the log and nothing is collected or sent.
 */
package com.alnonia.mobiledissector;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";

    public static void trackEvent(String name, String label, String category, int type, Context context) {
        Log.d(TAG, category + "/" + name + "/" + label);
    }

    public static void trackEvent(String name, String label, String category, int type, String extra1,
                                  String extra2, Context context) {
        Log.d(TAG, category + "/" + name + "/" + label);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setUserId(String userId, Context context) {
    }
}
