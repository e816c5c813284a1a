/*
 * Carries optional share menu extras, such as the player environment that ShareMenuContext.create
 * hands to plugins. The Builder collects these values.
 */
package com.calteno.open.cauthshareimpl

import com.calteno.open.foundation.utils.lang.AssertUtil
import unnamed.AppContextHolder3

class ShareMenuExtra(
    val playerEnv: Any?
) {

    class Builder {

        private var playerEnv: Any? = null

        fun setPlayerEnv(playerEnv: Any?): Builder {
            this.playerEnv = playerEnv
            // This check runs only in debug mode. The class simple name must contain "VideoView",
            // and a null environment also fails the check.
            if (AppContextHolder3.isDebugMode()) {
                val playerEnvClassName = playerEnv?.javaClass?.simpleName
                AssertUtil.check(playerEnvClassName?.contains("VideoView") == true, "playerEnv必须是VideoView")
            }
            return this
        }


        fun getPlayerEnv(): Any? {
            return playerEnv
        }

        fun build(): ShareMenuExtra {
            return ShareMenuExtra(playerEnv)
        }
    }
}
