/*
 * Routes PopLayer SDK logs to the app logger under one tag. Info lines are written only in debug
 * builds or when the inner-trace switch is on, and errors go to the remote logger.
 */
package com.alibaba.android.r.poplayer.adapter

import com.alibaba.android.r.poplayer.utils.AguaUtil
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import com.alibaba.poplayer.norm.ILogAdapter
import unnamed.AppContextHolder3
import unnamed.Logger4

class LogAdapterImpl : ILogAdapter {
    override fun Logi(msg: String, vararg params: Any?) {
        var msg = msg
        if ((AppContextHolder3.isDebug() || AguaUtil.getInstance().enablePoplayerInnerTrace())) {
            // Formatting is skipped when there are no params, so a message containing "%" is then
            // logged unchanged instead of being passed to String.format.
            if (params.isNotEmpty()) {
                msg = String.format(msg, *params)
            }
            Logger4.info(TAG, msg)
        }
    }

    override fun Loge(msg: String) {
        PopLayerUtils.remoteLoggerEWithAssert(TAG, msg, false)
    }

    companion object {
        private const val TAG = "PopLayer.SDK"
    }
}
