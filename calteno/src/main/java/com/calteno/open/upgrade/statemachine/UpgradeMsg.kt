/*
 * Integer message codes, sequential from 0 with -1 as the unset default, held in the companion of
 * a SOURCE-retained annotation. The annotation leaves no trace in class files, but the constants
 * stay usable at runtime.
 */
package com.calteno.open.upgrade.statemachine

@Retention(AnnotationRetention.SOURCE)
annotation class UpgradeMsg {

    companion object {
        const val DEFAULT = -1               // default
        const val IDLE_CHECK_ACTION = 0               // 检查更新
        const val CLICK_CONFIRM = 1               // 点击dialog的安装
        const val CLICK_CANCEL = 2               // 点击dialog的cancel
        const val DOWNLOAD_SUCCESS = 3               // 下载成功
        const val MD5_VERIFY_FAIL = 4               // md5校验失败
        const val MD5_VERIFY_SUCCESS = 5               // md5校验成功
        const val RESUME = 6               // 恢复
    }

}
