/*
 * Reads three nullable manifest meta-data strings once, when the companion object is first
 * initialised, and returns them through static getters. The lazily built instance holds no state,
 * so reading these values never requires it; they stay fixed for the life of the process.
 */
package com.calteno.open.flutter.mine.android.configs

import com.calteno.open.foundation.utils.app.AppUtils
import unnamed.AppContextHolder

class FlutterConfigManager private constructor() {
    companion object {
        val instance: Lazy<FlutterConfigManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FlutterConfigManager() }
        private val appId: String? = AppUtils.getMetaData(AppContextHolder.get(), "flutterModule_iTraceAppId")
        private val appSecret: String? = AppUtils.getMetaData(AppContextHolder.get(), "flutterModule_iTraceAppSecret")
        private val appBid: String? = AppUtils.getMetaData(AppContextHolder.get(), "flutterModule_iTraceAppBid")

        fun getAppId(): String? {
            return appId
        }

        fun getAppSecret(): String? {
            return appSecret
        }

        fun getAppBid(): String? {
            return appBid
        }
    }
}
