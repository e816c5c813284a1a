/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.track.adapter;

import com.alibaba.poplayer.trigger.BaseConfigItem;

import java.util.Map;

/** Records PopLayer's tracking points. */
public interface IUserTrackAdapter {
    void track(String category, String pageName, BaseConfigItem config, Map<String, String> attributes, boolean realTimeEnable);
}
