/*
 * Builds one action plugin for a share menu by passing the context and plugin key to the
 * IActionPluginFactory service obtained from ServiceManager.
 */
package com.calteno.open.cauthshareimpl

import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.service.module.manager.ServiceManager
import com.calteno.open.service.module.services.share.IActionPluginFactory

class ActionPluginFactory {

    companion object {

        fun createPlugin(shareMenuContext: ShareMenuContext, plugin: String): BaseActionPlugin? {
            val actionPluginFactory = ServiceManager
                .getService(IActionPluginFactory::class.java) as? IActionPluginFactory<ShareMenuContext, Any>
            AssertUtil.assertNotNull(actionPluginFactory)
            // A null result, including when the service is absent, reaches failWith and then
            // returns null; ShareMenuContext.create drops such keys through mapNotNull.
            val actionPlugin: BaseActionPlugin? = actionPluginFactory?.createPlugin(shareMenuContext, plugin) as BaseActionPlugin?
            if (actionPlugin != null) {
                return actionPlugin
            }
            AssertUtil.failWith("ActionPluginFactory#createPlugin()不支持 $plugin 类型")
            return null
        }
    }
}
