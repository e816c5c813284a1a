/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.layermanager;

/** Gives the layer manager its config (the levels of the layer types). */
public interface ILayerMgrAdapter {
    void initializeConfigContainer(LayerManager layerManager);

    void addConfigObserver(LayerManager layerManager);

    String getConfigByKey(String key);
}
