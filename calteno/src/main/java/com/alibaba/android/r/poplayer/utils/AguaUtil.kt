/*
 * Keeps the pop layer's feature switches from the Agua namespace "poplayer_config" as a parsed
 * PopLayerAgua. The switches are read once at construction and again whenever Agua signals new
 * data. Each getter reads the current object, so a value can change between calls. One shared
 * instance is built on first getInstance call.
 */
package com.alibaba.android.r.poplayer.utils

import com.alibaba.android.agua.export.AguaEntry
import com.alibaba.android.agua.export.base.AguaInfo
import com.alibaba.android.agua.export.base.IDataCallback
import unnamed.JsonUtils

/**
 * Agua Utils
 *
 */
class AguaUtil {
    /**
     * Assigned in init before registration, so getters never meet an uninitialised value.
     */
    lateinit var popLayerAgua: PopLayerAgua
        private set

    /**
     * Parsing before registering means an early callback only re-parses an object that already
     * exists.
     */
    init {
        updateAguaInfo()
        AguaEntry.getInstance()
            .registerListener(object : IDataCallback<AguaInfo> {
                // The pushed aguaInfo is ignored; the value is read again from AguaEntry by
                // namespace.
                override fun onDataReceived(aguaInfo: AguaInfo?) {
                    updateAguaInfo()
                }
            }, NAMESPACE)
    }

    private fun updateAguaInfo() {
        val json = AguaEntry.getInstance().getValue(NAMESPACE)
        // If parsing yields null, an all-default PopLayerAgua is used, so featureSetting is never
        // missing.
        popLayerAgua = JsonUtils.fromJson(json, PopLayerAgua::class.java) ?: PopLayerAgua()
    }

    fun disabledStyleType(): Array<String> {
        return popLayerAgua.featureSetting.disabledStyleType
    }

    fun disabledUrls(): Array<String> {
        return popLayerAgua.featureSetting.disabledUrls
    }

    fun enableCloseWithVideoError(): Boolean {
        return popLayerAgua.featureSetting.enableCloseWithVideoError
    }

    fun enablePoplayer(): Boolean {
        return popLayerAgua.featureSetting.enable
    }

    fun enablePoplayerInnerTrace(): Boolean {
        return popLayerAgua.featureSetting.enableInnerTrace
    }

    /**
     * True only when primaryError is listed; the default empty list allows no SSL error.
     */
    fun enableSsLErrorProceed(primaryError: Int): Boolean {
        return popLayerAgua.featureSetting.ssLErrorProceed.contains(primaryError)
    }

    fun ignorableWebErrors(): Array<Int> {
        return popLayerAgua.featureSetting.ignorableWebErrors
    }

    fun monitorPointsFilter(): Array<String> {
        return popLayerAgua.featureSetting.monitorPointsFilter
    }

    fun restrictActivityResumed(): Boolean {
        return popLayerAgua.featureSetting.restrictActivityResumed
    }

    fun sendJsEventOnViewUIRemoved(): Boolean {
        return popLayerAgua.featureSetting.sendJsEventOnViewUIRemoved
    }

    /**
     * Changes only the in-memory object; the next Agua update replaces it and drops this override.
     */
    fun setRestrictActivityResumed(restrict: Boolean) {
        popLayerAgua.featureSetting.restrictActivityResumed = restrict
    }

    fun similarPage(): Boolean {
        return popLayerAgua.featureSetting.similarPage
    }

    /**
     * Exact match on the full class name.
     */
    fun translucentActivitiesContain(activityClassName: String): Boolean {
        return popLayerAgua.featureSetting.translucentActivities.contains(activityClassName)
    }

    fun transparentSnapshot(): Boolean {
        return popLayerAgua.featureSetting.transparentSnapshot
    }

    fun triggerVerifyWhiteList(): Array<String> {
        return popLayerAgua.featureSetting.triggerVerifyWhiteList
    }

    /**
     * Holder object: the instance is created when SingleInstance is first accessed.
     */
    object SingleInstance {
        val instance = AguaUtil()
    }

    companion object {

        private const val NAMESPACE = "poplayer_config"

        fun getInstance(): AguaUtil = SingleInstance.instance
    }
}
