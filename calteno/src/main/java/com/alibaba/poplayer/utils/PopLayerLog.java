/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.utils;

import com.alibaba.poplayer.norm.ILogAdapter;

/** PopLayer's log, written through the registered log adapter. */
public class PopLayerLog {
    /** When set, an internal error is thrown instead of only logged. */
    public static boolean THROW;
    static ILogAdapter sAdapter;

    public static void setLogAdapter(ILogAdapter adapter) {
        sAdapter = adapter;
    }

    public static void Logi(String msg, Object... params) {
        if (sAdapter != null) {
            sAdapter.Logi(msg, params);
        }
    }

    public static void LogiTrack(String category, String uuid, String msg, Object... params) {
        Logi(category + " " + uuid + " " + msg, params);
    }

    public static void dealException(String msg, Throwable e) {
        if (sAdapter != null) {
            sAdapter.Loge(msg + " " + e);
        }
        if (THROW) {
            throw new RuntimeException(msg, e);
        }
    }
}
