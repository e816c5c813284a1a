package com.alibaba.android.split;

import android.util.Log;

/**
 * {@link IMonitor} 的默认实现, 每次上报写一行 logcat
 */
public class LogcatMonitor implements IMonitor {
    @Override
    public void commit(String module, boolean success, String stage, long cost, int errorCode, String errorMsg, int versionCode) {
        Log.i("SplitMonitor", module + " " + stage + (success ? " ok" : " failed " + errorCode + " " + errorMsg)
                + " cost=" + cost + " version=" + versionCode);
    }

    @Override
    public void commit(String module, boolean success, int stage, long cost, int errorCode, String errorMsg, int versionCode) {
        commit(module, success, String.valueOf(stage), cost, errorCode, errorMsg, versionCode);
    }
}
