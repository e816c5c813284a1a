/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the memory state when the host gives
 * none, read from the platform's low-memory flag.
 */
package com.alibaba.android.dingtalk.anrcanary.defaults;

import android.app.ActivityManager;

import com.alibaba.android.dingtalk.anrcanary.data.MemoryState;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IMemoryStateProvider;

public final class DefaultMemoryStateProvider implements IMemoryStateProvider {
    private static final DefaultMemoryStateProvider INSTANCE = new DefaultMemoryStateProvider();

    public static DefaultMemoryStateProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public MemoryState getMemoryState() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.lastTrimLevel >= android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW ? MemoryState.LOW : MemoryState.NORMAL;
    }
}
