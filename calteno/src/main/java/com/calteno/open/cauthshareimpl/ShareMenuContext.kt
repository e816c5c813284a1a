/*
 * Holds what a share panel needs for one feed item: the item, the scene, the panel style, optional
 * extras and the action plugins built for them. create picks plugin keys from the scene and builds
 * each plugin through ActionPluginFactory with the new context. It then passes the player
 * environment to the plugins that accept it. The enabled-plugin views are recomputed on every
 * read.
 */
package com.calteno.open.cauthshareimpl

import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail

class ShareMenuContext(
    val articleItem: IFeedsDetail,
    val shareScene: ShareScene,
    val sharePanelStyle: Int,
    //额外的参数，可以为空
    val extra: ShareMenuExtra? = null
) {

    companion object {

        @JvmStatic
        fun create(
            articleItem: IFeedsDetail,
            scene: ShareScene,
            style: Int
        ): ShareMenuContext {
            return create(articleItem, scene, style, null)
        }

        @JvmStatic
        fun create(
            articleItem: IFeedsDetail,
            scene: ShareScene,
            style: Int,
            extra: ShareMenuExtra?
        ): ShareMenuContext {
            val actionIds = ArrayList<String>()
            // Report is the only action. It is added when the item allows reporting and the scene
            // is one of these five, so WebPageShare, for example, gets no plugins.
            if (articleItem.isEnableReport()) {
                when (scene) {
                    ShareScene.WebPageShareFunction,
                    ShareScene.ImmersiveShareFunction,
                    ShareScene.WebPageVideo,
                    ShareScene.ImmersiveVideo,
                    ShareScene.PhotoBrowserShareFunction -> {
                        actionIds.add("action_report")
                    }
                    else -> {}
                }
            }

            // The context must exist before the plugins are built, because each plugin receives
            // it.
            val shareMenuContext = ShareMenuContext(articleItem, scene, style, extra)

            shareMenuContext.actionPlugins = actionIds.mapNotNull {
                ActionPluginFactory.createPlugin(shareMenuContext, it)
            }

            //设置相关插件的播放器环境
            for (actionPlugin in shareMenuContext.actionPlugins) {
                if (actionPlugin is IShareMenuContextUpdater) {
                    actionPlugin.setVideoEnv(extra?.playerEnv)
                }
            }

            return shareMenuContext
        }
    }

    var actionPlugins: List<BaseActionPlugin> = emptyList()
        /**
         * Only create writes this list, so a context built with the constructor alone has no
         * plugins.
         */
        private set
    val allEnablePlugins
        get() = actionPlugins.filter { it.isPluginEnable() }
    val isAnyPluginEnable
        get() = actionPlugins.any { it.isPluginEnable() }

    override fun toString(): String {
        return "ShareMenuContext(sharePanelStyle=$sharePanelStyle, actionPluginIds=${actionPlugins.map { it.getPluginInfo().pluginKey }}, shareScene=$shareScene)"
    }
}
