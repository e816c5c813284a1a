/*
 * Builds the view that a PopLayer layer is shown in. The requested type is first remapped: any
 * type on the disabled list becomes webview. Image and webview types get their built-in views. Any
 * other type is looked up in the config's view factory map, and webview is the fallback when there
 * is no entry or the entry returns null.
 */
package com.alibaba.android.r.poplayer.adapter

import android.content.Context
import com.alibaba.android.r.poplayer.port.IViewFactoryEntity
import com.alibaba.android.r.poplayer.port.PopLayerConfig
import com.alibaba.android.r.poplayer.utils.AguaUtil
import com.alibaba.android.r.poplayer.view.BasePoplayerView
import com.alibaba.android.r.poplayer.view.imageview.PopLayerImageView
import com.alibaba.android.r.poplayer.view.webview.PopLayerWebView
import com.alibaba.poplayer.factory.view.base.PopLayerBaseView
import com.alibaba.poplayer.norm.IPopLayerViewFactoryAdapter

class PopLayerViewFactoryAdapter(config: PopLayerConfig) : IPopLayerViewFactoryAdapter {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ViewType {
        companion object {
            const val WEBVIEW: String = "webview"
            const val IMAGE: String = "image"
        }
    }

    private val mPoplayerConfig: PopLayerConfig
    init {
        mPoplayerConfig = config
    }

    //统一弹层内容
    private fun convertViewType(viewType: String): String {
        // For example, if "image" is on the disabled list, a request for "image" is rendered as a
        // webview.
        if (AguaUtil.getInstance().disabledStyleType().contains(viewType)) {
            return ViewType.WEBVIEW
        } else {
            return viewType
        }
    }

    override fun generatePopLayerViewByType(context: Context, viewType: String): PopLayerBaseView<*, *> {
        val realViewType = convertViewType(viewType)

        return when (realViewType) {
            ViewType.IMAGE -> PopLayerImageView(context)
            ViewType.WEBVIEW -> PopLayerWebView(context, mPoplayerConfig.webViewFactory!!)
            else -> {
                var ret: BasePoplayerView? = null
                // In this branch convertViewType left the type unchanged, so viewType and
                // realViewType are equal here.
                val entity: IViewFactoryEntity? = mPoplayerConfig.viewFactory.get(viewType)
                if (entity != null) {
                    ret = entity.generatePopLayerView(context, viewType)
                }

                // Both fallback paths need webViewFactory to be set in the config, or the non-null
                // assertion throws.
                if (ret != null) ret else PopLayerWebView(context, mPoplayerConfig.webViewFactory!!)
            }
        }
    }
}
