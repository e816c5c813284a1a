/*
 * Reports each web core setup step as a monitor event named after the setup type. Each listener
 * callback builds a target with a background flag and a setup_step. Start times kept in fields
 * give the finish and success events their costs, so each start callback must come before its end.
 * For the UC type, core init progress is also hooked to log core version support.
 */
package com.calteno.open.hybrid.webview.monitor

import android.os.SystemClock
import android.taobao.windvane.extra.uc.UCSetupService
import android.webkit.ValueCallback
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.uc.webview.base.UCKnownException
import com.uc.webview.export.extension.ICoreVersion
import com.uc.webview.export.extension.IRunningCoreInfo
import com.uc.webview.export.extension.U4Engine
import unnamed.CoreVersionHolder
import unnamed.MonitorTargetFactory
import unnamed.TopActivityTracker
import unnamed.WebViewLogger

/**
 * type should be Type.APOLLO or Type.UC; it picks the event name and whether init progress is
 * watched.
 */
class UCSetupMonitor(@Type private val type: String) : UCSetupService.IUCSetupListener {
    /**
     * Zero until onDownloadStart runs, so a finish before any start yields a cost measured from
     * boot.
     */
    private var downloadStartTime: Long = 0
    private var initStartTime: Long = 0
    private var downloadUrl: String? = null

    init {
        if (type == Type.UC) {
            U4Engine.addInitProcessCallback(object : ValueCallback<Int?> {
                override fun onReceiveValue(integer: Int?) {
                    // Only progress values 32 and 64 trigger the check; null and other values are
                    // ignored.
                    if (integer != null && 32 == integer || integer != null && 64 == integer) {
                        checkUcCoreMatched()
                    }
                }
            })
        }
    }

    private fun checkUcCoreMatched() {
        // Without a core version instance there is nothing to check, so only that fact is logged.
        if (ICoreVersion.Instance.get() == null) {
            WebViewLogger.logVerboseTo("biz.native.UCSetupMonitor", "checkUCCoreMatched ICoreVersion is null")
            return
        }

        WebViewLogger.logVerboseTo(
            "biz.native.UCSetupMonitor",
            "checkUCCoreMatched:" + CoreVersionHolder.instance.isCoreVersionSupported()
        )
    }

    private fun createMonitorTarget(): MonitorTargetFactory.Builder =
        MonitorTargetFactory.create("WebView", getSetupName())
            .addDimension("background", if (TopActivityTracker.isInBackground()) "1" else "0")

    /**
     * Monotonic since boot and unaffected by wall-clock changes, so costs stay valid if the user
     * changes the time.
     */
    private fun getElapsedTime(): Long = SystemClock.elapsedRealtime()

    override fun onDownloadFinish() {
        createMonitorTarget()
            .addDimension("setup_step", Step.DOWNLOAD_FINISH)
            .addDimension("url", downloadUrl ?: "")
            .addMeasure("download_cost", (getElapsedTime() - downloadStartTime).toDouble())
            .commit()
    }

    override fun onDownloadStart(url: String) {
        downloadStartTime = getElapsedTime()
        downloadUrl = url
        createMonitorTarget()
            .addDimension("url", url)
            .addDimension("setup_step", Step.DOWNLOAD_START)
            .commit()
    }

    override fun onFailed(exception: UCKnownException?) {
        // A null exception or message becomes an empty string, so no dimension is null.
        val errorMsg = if (exception?.errMsg() != null) exception.errMsg() else ""
        val errorCode = if (exception != null) exception!!.errCode().toString() else ""

        createMonitorTarget()
            .addDimension("setup_step", Step.INIT_FAILED)
            .addDimension("url", downloadUrl ?: "")
            .addDimension("error_code", errorCode)
            .addDimension("error_msg", errorMsg)
            .addDimension("uc_core_match", CoreVersionHolder.instance.isCoreVersionSupported().toString())
            .commit()
    }

    override fun onInitStart(info: IRunningCoreInfo?) {
        initStartTime = getElapsedTime()
        createMonitorTarget().addDimension("setup_step", Step.INIT_START).commit()
    }

    override fun onSuccess() {
        createMonitorTarget()
            .addDimension("setup_step", Step.INIT_SUCCESS)
            .addDimension("url", downloadUrl ?: "")
            .addMeasure("setup_cost", (getElapsedTime() - initStartTime).toDouble())
            .addDimension("uc_core_match", CoreVersionHolder.instance.isCoreVersionSupported().toString())
            .commit()
    }

    private fun getSetupName(): String {
        return when (type) {
            Type.UC -> {
                "uc_setup"
            }
            Type.APOLLO -> {
                "apollo_setup"
            }
            else -> {
                // Any other type goes to AssertUtil.dieEmpty(); if that returns, the setup name is
                // empty.
                AssertUtil.dieEmpty()
                ""
            }
        }
    }

    companion object

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Type {
        companion object {
            const val APOLLO = "apollo"
            const val UC = "uc"
        }
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class Step {
        companion object {
            const val DOWNLOAD_FINISH = "download_finish"
            const val DOWNLOAD_START = "download_start"
            const val INIT_FAILED = "init_failed"
            const val INIT_START = "init_start"
            const val INIT_SUCCESS = "init_success"
        }
    }
}
