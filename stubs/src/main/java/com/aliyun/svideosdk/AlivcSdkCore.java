/*
 * Stand-in for the Aliyun short-video SDK's entry (not served by any registry here): the recording and editing
 * engine is not rebuilt, so registering the application loads nothing, and no licence key is held, so the licence
 * check refuses every registration.
 */
package com.aliyun.svideosdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.common.AlivcSdkConfig;
import com.aliyun.svideosdk.license.ILicenseNativeInitCallback;

public final class AlivcSdkCore {
    public enum AlivcLogLevel { AlivcLogDebug }

    private AlivcSdkCore() {
    }

    public static void register(Context context) {
    }

    /** The licence check: there is no key here, so the callback hears its refusal on the main thread. */
    public static void registerAsync(Context context, AlivcSdkConfig config, ILicenseNativeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(-1, "no licence key"));
    }

    public static void setLogLevel(AlivcLogLevel level) {
    }
}
