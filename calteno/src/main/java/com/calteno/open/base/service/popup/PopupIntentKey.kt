/*
 * Lists the allowed popup intent keys; poplayer_safe_area is the key for the safe-area switch.
 */
package com.calteno.open.base.service.popup

import androidx.annotation.StringDef

/**
 * 弹窗意图属性键
 */
@Retention(AnnotationRetention.RUNTIME)
@StringDef(
    PopupIntentKey.SAFE_AREA
)
annotation class PopupIntentKey {
    companion object {
        /** 安全区开关 */
        const val SAFE_AREA = "poplayer_safe_area"

    }
}
