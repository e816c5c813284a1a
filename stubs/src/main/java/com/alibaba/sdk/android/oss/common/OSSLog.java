// Stand-in for the object-store SDK's log switch: OSSClient logs its requests until disableLog() is called.
package com.alibaba.sdk.android.oss.common;

import android.util.Log;

public class OSSLog {
    private static volatile boolean enabled = true;

    public static void disableLog() {
        enabled = false;
    }

    public static void logDebug(String message) {
        if (enabled) {
            Log.d("OSS", message);
        }
    }
}
