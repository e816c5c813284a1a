/*
 * Holds PopLayer configs per biz type and serves them to PopLayer by key. Configs arrive on two
 * paths. The IConfigEntity sources, which always include the "agua" entry, push whole maps through
 * updateConfigInner, while addConfig and deleteConfig edit single items within a biz type. Each
 * change ends with updateCacheConfigAsync on the PopLayer. initializeConfigContainer must run
 * first, since it sets the lateinit mPopLayer that every update path reads.
 */
package com.alibaba.android.r.poplayer.adapter

import android.content.Context

import com.alibaba.android.agua.export.AguaEntry
import com.alibaba.android.r.poplayer.PrefetchPopLayerResource
import com.alibaba.android.r.poplayer.port.IConfigEntity
import com.alibaba.android.r.poplayer.port.IConfigFetcher
import com.alibaba.android.r.poplayer.track.LifecycleStat
import com.alibaba.android.r.poplayer.track.PopLayerTracker
import com.alibaba.poplayer.PopLayer
import com.alibaba.poplayer.norm.IConfigAdapter
import com.alibaba.poplayer.trigger.BaseConfigItem

import java.util.concurrent.ConcurrentHashMap

import unnamed.ConfigItem2
import com.calteno.open.seer.util.GsonUtil

class ConfigAdapterImpl(configEntities: MutableMap<String, IConfigEntity>) : IConfigAdapter, IConfigFetcher {
    
    /**
     * {"bizType1": {"uuid": {configItem}, "uuid2":{configItem}} }
     */
    private val mGlobalConfigMap: MutableMap<String, Map<String, BaseConfigItem>> = ConcurrentHashMap()
    private lateinit var mPopLayer: PopLayer<*>
    /**
     * This is the same map object the constructor received, so the "agua" entity added in init
     * also appears in the caller's map, replacing any entry already under that key.
     */
    private val mConfigEntities: MutableMap<String, IConfigEntity>
    
    init {
        mConfigEntities = configEntities
        mConfigEntities["agua"] = AguaConfigEntity()
    }
    
    /**
     * 作为序列化后的JSON String返回
     */
    private fun getConfig(key: String): String {
        // Returns the first biz map that holds the key; if two biz types share an id, the winner
        // follows ConcurrentHashMap iteration order, not insertion order. No match gives an empty
        // string.
        mGlobalConfigMap.values.forEach { map: Map<String, BaseConfigItem>? ->
            if (map != null) {
                if (map.containsKey(key)) {
                    return GsonUtil.toJson(map[key])
                }
            }
        }
        return ""
    }
    
    private fun getConfigIds(): String {
        // Every id is followed by a comma, e.g. ids a and b give "a,b,"; with no configs the
        // result is an empty string.
        val sb = StringBuilder()
        mGlobalConfigMap.values.forEach {
            it?.keys?.forEach { id ->
                sb.append(id)
                sb.append(",")
            }
        }
        return sb.toString()
    }
    
    override fun addConfig(bizType: String, configMap: Map<String, ConfigItem2>) {
        val bizMap: Map<String, BaseConfigItem> = mGlobalConfigMap[bizType] ?: emptyMap()
        val configMap2 = configMap.filterValues { it != null }
            .mapValues { convertConfigFromCommon2Poplayer(it.value!!) }
        // Right-hand entries win, so re-adding an existing id replaces its item while the other
        // items in the biz type stay. The second argument is bizType plus the first item's id, or
        // bizType alone when configMap is empty.
        mGlobalConfigMap[bizType] = bizMap + configMap2
        mPopLayer.updateCacheConfigAsync(
              2,
              bizType + (configMap.values.firstOrNull()?.id ?: ""))
    }
    
    override fun deleteConfig(bizType: String, configIds: Array<String>) {
        val bizMap: Map<String, BaseConfigItem>? = mGlobalConfigMap[bizType]
        // An unknown bizType ends up stored with an empty map.
        val newMap = bizMap?.filterKeys { !configIds.contains(it) } ?: mutableMapOf()
        mGlobalConfigMap[bizType] = newMap
        mPopLayer.updateCacheConfigAsync(2, bizType + configIds.last())
    }
    
    override fun getConfigItemByKey(context: Context, key: String): String {
        return when (key) {
            KEY_CONFIG_PAGE -> getConfigIds()
            KEY_VERSION -> ""
            KEY_BLACK_LIST -> ""
            else -> getConfig(key)
        }
    }
    
    override fun initializeConfigContainer(context: Context, popLayer: PopLayer<*>) {
        mPopLayer = popLayer
        // mPopLayer is set before the entities start, because a source may call updateConfigInner,
        // which reads it, during onInitialized.
        mConfigEntities.values.forEach { it.onInitialized(this) }
    }
    
    override fun addConfigObserver(context: Context, popLayer: PopLayer<*>) {
    
    }
    
    fun updateConfigInner(bizType: String, configMap: Map<String, BaseConfigItem>) {
        // Replaces the whole biz map, unlike addConfig, which merges. Each item then gets a
        // FETCH_CONFIG stat and a resource prefetch before the cache update.
        mGlobalConfigMap[bizType] = configMap
            configMap.forEach {
                PopLayerTracker.stat(
                      it.value.uuid,
                      it.value.bizId,
                      it.value.bizType,
                      LifecycleStat.LifecycleStatus.FETCH_CONFIG,
                      null,
                      null
                )
                PrefetchPopLayerResource.getInstance().prefetchPoplayerResource(it.value)
            }
    
        mPopLayer.updateCacheConfigAsync(2,
              AguaEntry.getInstance().currentValidVersion)
    }
    
    companion object {
        private const val KEY_CONFIG_PAGE = "poplayer_config"
        private const val KEY_VERSION = "poplayer_version"
        private const val KEY_BLACK_LIST = "poplayer_black_list"
    }
}
