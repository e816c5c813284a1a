/*
 * Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served by any registry here): analytics
 * is not rebuilt; nothing is recorded or sent.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void updateOnlineConfig(Context context) {
    }
}
