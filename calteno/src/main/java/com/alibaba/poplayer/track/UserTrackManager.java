/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.track;

import com.alibaba.poplayer.track.adapter.IUserTrackAdapter;
import com.alibaba.poplayer.trigger.BaseConfigItem;

import java.util.Map;

/** Hands PopLayer's tracking points to the registered adapter. */
public class UserTrackManager {
    private static final UserTrackManager INSTANCE = new UserTrackManager();
    private IUserTrackAdapter mAdapter;

    public static UserTrackManager instance() {
        return INSTANCE;
    }

    public void registerUserTrackAdapter(IUserTrackAdapter adapter) {
        mAdapter = adapter;
    }

    public void trackAction(String category, String pageName, BaseConfigItem config, Map<String, String> attributes) {
        if (mAdapter != null) {
            mAdapter.track(category, pageName, config, attributes, false);
        }
    }
}
