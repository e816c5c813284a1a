/*
 * Stand-in for the Baidu map SDK's SDKInitializer (com.baidu, not served by any registry here): a location
 * service is not rebuilt; initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
