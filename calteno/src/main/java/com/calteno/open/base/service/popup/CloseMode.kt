/*
 * Restricts popup close-mode ints to 0, which closes only through the close button, or 1, which
 * closes on a tap anywhere.
 */
package com.calteno.open.base.service.popup

import androidx.annotation.IntDef

/**
 * 弹窗关闭模式（关闭区域）
 */
@Retention(AnnotationRetention.RUNTIME)
@IntDef(
        CloseMode.ONLY_CLOSE_BUTTON,
        CloseMode.ANY_PLACE
)
annotation class CloseMode {
    companion object {
        // 仅关闭按钮
        const val ONLY_CLOSE_BUTTON = 0
        // 任意位置都可以关闭
        const val ANY_PLACE = 1
    }
}
