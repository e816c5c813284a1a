/*
 * Declares adding a map of ConfigItem2 entries and deleting entries by id, both scoped to a
 * bizType string.
 */
package com.alibaba.android.r.poplayer.port

import unnamed.ConfigItem2

interface IConfigFetcher {
    fun addConfig(bizType: String, configMap: Map<String, ConfigItem2>)
    fun deleteConfig(bizType: String, configIds: Array<String>)
}
