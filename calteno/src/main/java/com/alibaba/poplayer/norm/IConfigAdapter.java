/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

import android.content.Context;

import com.alibaba.poplayer.PopLayer;

/** Gives PopLayer its configs: "poplayer_config" lists the ids (comma separated), each id gives its item as JSON. */
public interface IConfigAdapter {
    String getConfigItemByKey(Context context, String key);

    void initializeConfigContainer(Context context, PopLayer<?> popLayer);

    void addConfigObserver(Context context, PopLayer<?> popLayer);
}
