/*
 * Lets a portrait player controller ask its host to recombine players or exit full screen.
 */
package com.calteno.open.live.helper

interface PortraitPlayerControllerCallback {

    /**
     * 切回二合一界面
     */
    fun combinePlayers()

    /**
     * 退出全屏
     */
    fun exitFullScreen()
}
