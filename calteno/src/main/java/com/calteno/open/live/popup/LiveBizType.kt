/*
 * Runtime-retained annotation whose companion holds the popup and floating business type strings.
 */
package com.calteno.open.live.popup

/**
 * popup业务类型
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class LiveBizType {
    companion object Companion {
        const val POPUP = "popup"
        const val FLOATING = "floating"
    }
}
