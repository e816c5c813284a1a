package com.alibaba.android.r.poplayer.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.alibaba.android.r.poplayer.port.IFaceAdapter
import com.alibaba.android.r.poplayer.port.ILoadingView
import com.alibaba.android.r.poplayer.port.PopLayerDrawable
import com.calteno.open.foundation.utils.lang.AssertUtil
import unnamed.Logger4
import unnamed.TrackerLogger2

/**
 * poplayer utils
 *
 */
class PopLayerUtils {
    companion object {

        private const val MODULE = "poplayer"
        const val TAG = "core"
        const val TRACE_BIZ_TYPE_CONTAINER = "container"
        const val TRACE_BIZ_TYPE_WEBVIEW = "webview"
        const val TRACE_BIZ_TYPE_POPLAYER_CONFIG = "poplayer_config"

        lateinit var sAdapter: IFaceAdapter

        fun navToUrl(context: Context, url: String, bundle: Bundle?) {
            sAdapter.navToUrl(context, url, bundle)
        }

        fun getColor(@PopLayerDrawable resName: String): Int? {
            return sAdapter.getColor(resName)
        }

        fun getDrawable(@PopLayerDrawable resName: String): Drawable? {
            return sAdapter.getDrawable(resName)
        }

        fun getLoadingView(): ILoadingView {
            return sAdapter.getLoadingView()
        }

        fun logD(tag: String, message: String) {
            Logger4.debug(
                tag,
                message
            )
        }

        fun remoteLoggerEWithAssert(tag: String, message: String, shouldAssert: Boolean) {
            remoteLoggerEWithAssert(tag, "", message, shouldAssert)
        }

        fun remoteLoggerI(tag: String, message: String) {
            TrackerLogger2.info("poplayer", tag).setMessage(message).commit()
        }

        fun remoteLoggerEWithAssert(
            tag: String,
            bizType: String,
            message: String,
            shouldAssert: Boolean
        ) {
            TrackerLogger2.error("poplayer", tag)
                    .setBizType(bizType)
                    .setMessage(message).commit()

            if (shouldAssert) {
                AssertUtil.failWith(message)
            }
        }

        fun remoteLoggerI(tag: String, bizType: String, message: String) {

            TrackerLogger2.info("poplayer", tag)
                    .setBizType(bizType)
                    .setMessage(message).commit()
        }
    }

}
