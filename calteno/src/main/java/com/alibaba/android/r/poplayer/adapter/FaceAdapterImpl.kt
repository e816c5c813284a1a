/*
 * Supplies PopLayer with platform services: a background executor, the app version, server time,
 * URL navigation and registration of view types. The config passed in is kept so that its view
 * factory map can be read when view types are registered. Every task handed to runNewRunnable runs
 * on one dedicated thread.
 */
package com.alibaba.android.r.poplayer.adapter

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.alibaba.android.r.poplayer.port.PopLayerConfig
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import com.alibaba.poplayer.PopLayer
import com.calteno.open.foundation.utils.lang.AssertUtil
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import unnamed.TimeUtils2
import unnamed.AppVersionUtil

class FaceAdapterImpl internal constructor(config: PopLayerConfig) : AbstractFaceAdapter() {
    private val mExecutor: Executor
    private val mConfig: PopLayerConfig

    /**
     * Only queues the task and reports true. The task runs later, in submission order, on the
     * single poplayer thread.
     */
    override fun runNewRunnable(runnable: Runnable): Boolean {
        mExecutor.execute(runnable)
        return true
    }

    override fun getCurAppVersion(context: Context): String {
        return AppVersionUtil.getVersionName()
    }

    override fun getCurrentTimeStamp(context: Context): Long {
        return TimeUtils2.getCurrentServerTime()
    }

    override fun navToUrl(context: Context, url: String?, params: Bundle?) {
        // A null or empty URL is passed to AssertUtil.dieEmpty and nothing is navigated. This
        // keeps the non-null assertion below from throwing.
        if (TextUtils.isEmpty(url)) {
            AssertUtil.dieEmpty()
            return
        }

        PopLayerUtils.navToUrl(context, url!!, params)
        logger("navToUrl $url")
    }

    override fun registerTrackViewTypes(context: Context, popLayer: PopLayer<*>) {
        // The custom keys from the config's view factory come first, followed by the built-in
        // image and webview types. The whole list is passed as the set of trackable types.
        val vt = mConfig.viewFactory.keys.toList().plus(
            arrayOf(
                PopLayerViewFactoryAdapter.ViewType.IMAGE,
                PopLayerViewFactoryAdapter.ViewType.WEBVIEW
            )
        )

        // 把自己定义的一些viewType关联到webview上
        popLayer.registerViewType(
            PopLayerViewFactoryAdapter(mConfig),
            vt,
            PopLayerViewFactoryAdapter.ViewType.WEBVIEW
        )
    }

    init {
        mConfig = config
        // A single-thread executor keeps PopLayer work serialized, and naming the thread makes it
        // easy to spot in thread dumps.
        mExecutor = Executors.newSingleThreadExecutor { runnable ->
            object : Thread("poplayer-thread") {
                override fun run() {
                    runnable.run()
                }
            }
        }
    }
}
