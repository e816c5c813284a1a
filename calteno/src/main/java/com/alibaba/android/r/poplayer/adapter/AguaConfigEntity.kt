/*
 * Loads PopLayer configuration from the Agua group named by AGUA_GROUP and hands it to
 * ConfigAdapterImpl under the biz type "agua". onInitialized fetches once at once, then registers
 * an update listener. That listener fetches again, on a posted task, after each update reported as
 * finished and successful. Every fetch replaces the whole "agua" entry, so a removed namespace is
 * gone after the next refresh.
 */
package com.alibaba.android.r.poplayer.adapter

import com.alibaba.android.agua.export.AguaEntry
import com.alibaba.android.agua.export.base.AguaInfo
import com.alibaba.android.agua.export.base.AguaUpdateInfo
import com.alibaba.android.agua.export.base.IDataCallback
import com.alibaba.android.r.poplayer.port.IConfigEntity
import com.alibaba.android.r.poplayer.port.IConfigFetcher
import com.alibaba.fastjson.JSON
import com.alibaba.poplayer.trigger.BaseConfigItem

import java.util.LinkedHashMap

import unnamed.ThreadManager

class AguaConfigEntity : IConfigEntity {
    
    private fun requestAguaConfig(fetch: IConfigFetcher) {
        AguaEntry.getInstance().getGroup(AGUA_GROUP, object : IDataCallback<List<AguaInfo>> {
            override fun onDataReceived(data: List<AguaInfo>) {
                // Keys are namespaces in list order; for a repeated namespace, the later item's
                // parsed config replaces the earlier value. The fetcher must be a
                // ConfigAdapterImpl or the cast fails.
                val config = data.associateByTo(
                    LinkedHashMap<String, BaseConfigItem>(),
                    { it.namespace },
                    { JSON.parseObject(it.data, BaseConfigItem::class.java) }
                )
                (fetch as ConfigAdapterImpl).updateConfigInner("agua", config)
            }
        })
    }
    
    
    override fun onInitialized(fetcher: IConfigFetcher) {
        requestAguaConfig(fetcher)
        AguaEntry.getInstance().registerUpdateListener(object : IDataCallback<AguaUpdateInfo> {
            private fun isNotUpdatedSuccessfully(data: AguaUpdateInfo): Boolean {
                // Any status other than FINISHED counts as not updated. For FINISHED, a "0" in
                // either param skips the refresh but a missing param does not, e.g. success "1"
                // with no is-updated entry triggers a fetch.
                return if (AguaUpdateInfo.Status.FINISHED != data.status) {
                    true
                } else {
                    val updateSuccess = data.params[AguaUpdateInfo.ParamKeys.UPDATE_SUCCESS] as String?
                    val isUpdated = data.params[AguaUpdateInfo.ParamKeys.IS_UPDATED] as String?
                    ("0" == updateSuccess || "0" == isUpdated)
                }
            }
            
            override fun onDataReceived(data: AguaUpdateInfo) {
                if (isNotUpdatedSuccessfully(data)) return
                ThreadManager.postTo(0) { requestAguaConfig(fetcher) }
            }
        })
    }
    
    companion object {
        private const val AGUA_GROUP = "poplayer"
    }
}
