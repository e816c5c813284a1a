/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 */
package com.alibaba.poplayer.layermanager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stacks the layers by the level of their layer type, read from the adapter's config. */
public class LayerManager {
    public final ConfigMgr configMgr = new ConfigMgr();
    private final ILayerMgrAdapter mAdapter;

    public LayerManager(ILayerMgrAdapter adapter) {
        mAdapter = adapter;
    }

    public ConfigMgr getConfigMgr() {
        return configMgr;
    }

    public class ConfigMgr {
        private final Map<String, Integer> mLevels = new HashMap<>();

        /** Reads the profile that "layer_manager_config" names: each layer type and its level. */
        public synchronized void updateConfig() {
            mLevels.clear();
            try {
                String profile = mAdapter.getConfigByKey("layer_manager_config");
                JSONObject levels = new JSONObject(mAdapter.getConfigByKey(profile));
                for (Iterator<String> it = levels.keys(); it.hasNext(); ) {
                    String type = it.next();
                    mLevels.put(type, levels.getJSONObject(type).optInt("level"));
                }
            } catch (Exception ignored) {
                // no usable config: every layer has level 0
            }
        }

        public synchronized int getLevel(String layerType) {
            Integer level = layerType == null ? null : mLevels.get(layerType);
            return level == null ? 0 : level;
        }
    }
}
