/*
 * Stand-in for the DingTalk ANR canary library (not served by any registry here): the app state when the host gives none.
 */
package com.alibaba.android.dingtalk.anrcanary.defaults;

import com.alibaba.android.dingtalk.anrcanary.data.AppState;
import com.alibaba.android.dingtalk.anrcanary.interfaces.IAppStateProvider;

public final class DefaultAppStateProvider implements IAppStateProvider {
    private static final DefaultAppStateProvider INSTANCE = new DefaultAppStateProvider();

    public static DefaultAppStateProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public AppState getAppState() {
        return AppState.Builder.newBuilder().build();
    }
}
