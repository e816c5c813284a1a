/*
 * Stand-in for the Aliyun short-video SDK's entry (not served by any registry here): the recording and editing
 * engine is not rebuilt, so registering the application loads nothing.
 */
package com.aliyun.svideosdk;

import android.content.Context;

public final class AlivcSdkCore {
    private AlivcSdkCore() {
    }

    public static void register(Context context) {
    }
}
