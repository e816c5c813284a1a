/*
 * Maps a ConfigItem2 onto a PopLayer BaseConfigItem. Identity fields are always copied, and params
 * always holds the whole item as JSON. The display, time, frequency, page and layer fields are set
 * only when config is non-null, with each missing value taking a default.
 */
@file:JvmName("ConfigAdapterImplKt")

package com.alibaba.android.r.poplayer.adapter

import com.alibaba.android.r.poplayer.utils.getUuid
import com.alibaba.poplayer.trigger.BaseConfigItem

import unnamed.ConfigItem2
import com.calteno.open.seer.util.GsonUtil

fun convertConfigFromCommon2Poplayer(common: ConfigItem2): BaseConfigItem = BaseConfigItem().apply {
    
    // 基本配置信息
    uuid = common.getUuid()
    // Built by a string template, so a null styleType becomes the text "null".
    type = "${common.styleType}"
    bizType = common.bizType
    bizId = common.id
    
    // 业务方配置信息
    common.config?.also { config ->
        times = config.displayTimes ?: 1
        priority = config.priority ?: 10000
        layerType = config.layerType ?: "level10"
        
        // 时间配置
        startTime = (config.time?.beginTime ?: 0L).toString()
        // Open ends default to 0 and Long.MAX_VALUE, stored as decimal strings, e.g. no time block
        // gives "0" and "9223372036854775807".
        endTime = (config.time?.endTime ?: Long.MAX_VALUE).toString()
        
        // 频次配置
        freq = BaseConfigItem.FrequencyConfigInfo().apply {
            freqSecs = config.freq?.freqSecs?.toLong() ?: 0L
            freqIntervalSecs = config.freq?.freqIntervalSecs?.toLong() ?: 0L
            freqMaxCount = config.freq?.freqMaxCount ?: 0
        }
        
        // 页面配置信息
        pageInfo = BaseConfigItem.PageInfo().apply {
            // A non-empty uris list takes precedence and leaves uri unset; only an empty or
            // missing list falls back to the single uri. The item-level uri and uris are then
            // copied from pageInfo.
            if (config.page?.uris.isNullOrEmpty()) {
                uri = config.page?.uri
            } else {
                uris = config.page?.uris?.toTypedArray()
            }
            paramContains = config.page?.params
        }
        uri = pageInfo.uri
        uris = pageInfo.uris
        paramContains = common.config?.page?.params
        
        // 基础配置额外信息
        embed = config.embed ?: config.sharedLayer ?: false
        autoResume = config.autoResume ?: false
        
        // 是否入队,目前都是true
        enqueue = true
    }
    
    params = GsonUtil.toJson(common)
}
