/*
 * Feeds the layer manager its layer-priority config from the Agua namespace and falls back to a
 * built-in JSON when that namespace is empty. initializeConfigContainer registers a listener and
 * then loads once. Each load reparses into mConfig and asks the layer manager's config manager to
 * refresh, which then reads values back through getConfigByKey.
 */
package com.alibaba.android.r.poplayer.adapter

import android.text.TextUtils
import com.alibaba.android.agua.export.AguaEntry
import com.alibaba.android.agua.export.base.AguaInfo
import com.alibaba.android.agua.export.base.IDataCallback
import com.alibaba.poplayer.layermanager.ILayerMgrAdapter
import com.alibaba.poplayer.layermanager.LayerManager
import org.json.JSONObject
import unnamed.JsonUtils2

class LayerMgrAdapterImpl : ILayerMgrAdapter {
    private var mConfig: JSONObject? = null

    override fun initializeConfigContainer(layerManager: LayerManager) {
        // Any data pushed for this namespace triggers a full reload. The direct call that follows
        // covers the value already present at startup.
        AguaEntry.getInstance().registerListener(object : IDataCallback<AguaInfo?> {
            override fun onDataReceived(data: AguaInfo?) {
                updateConfig(layerManager)
            }
        }, AGUA_NAMESPACE)
        updateConfig(layerManager)
    }

    override fun addConfigObserver(layerManager: LayerManager) {}

    private fun updateConfig(layerManager: LayerManager) {
        var configStr = AguaEntry.getInstance().getValue(AGUA_NAMESPACE)
        // An empty or null stored value falls back to DEFAULT_CONFIG, so the layer manager always
        // has the level table to work with.
        if (TextUtils.isEmpty(configStr)) {
            configStr = DEFAULT_CONFIG
        }

        // mConfig is replaced before updateConfig is called on the config manager, so that
        // manager's reads see the new object.
        mConfig = JsonUtils2.parseJsonObject(configStr)
        layerManager.configMgr.updateConfig()
    }

    /**
     * Returns an empty string when nothing has been parsed yet. JSONObject.optString also yields
     * an empty string for a missing key.
     */
    override fun getConfigByKey(key: String): String {
        return (if (mConfig != null) mConfig!!.optString(key) else null)
            ?: return ""
    }

    companion object {
        /**
         * Names a key in the default table below. With DEFAULT_CONFIG that key maps to a level of
         * 1000.
         */
        const val DEFAULT_LEVEL: String = "level10"
        private const val AGUA_NAMESPACE = "poplayer_layer_config"
        /**
         * Under the "default" group, each levelN key maps to a level of N times 100. For example,
         * level3 maps to 300.
         */
        private var DEFAULT_CONFIG = """

            {
                "layer_manager_config":"default",
                "default": {
                    "level1": {"level": 100},
                    "level2": {"level": 200},
                    "level3": {"level": 300},
                    "level4": {"level": 400},
                    "level5": {"level": 500},
                    "level6": {"level": 600},
                    "level7": {"level": 700},
                    "level8": {"level": 800},
                    "level9": {"level": 900},
                    "level10": {"level": 1000},
                    "level11": {"level": 1100},
                    "level12": {"level": 1200},
                    "level13": {"level": 1300},
                    "level14": {"level": 1400},
                    "level15": {"level": 1500},
                    "level16": {"level": 1600},
                    "level17": {"level": 1700},
                    "level18": {"level": 1800},
                    "level19": {"level": 1900},
                    "level20": {"level": 2000}
                }
            }
                    
            """.trimIndent()
    }
}
