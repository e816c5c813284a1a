/*
 * String names for the upgrade states, held in the companion of a SOURCE-retained annotation. Each
 * value is distinct, so a plain string equality check identifies one state.
 */
package com.calteno.open.upgrade.statemachine

@Retention(AnnotationRetention.SOURCE)
annotation class UpgradeStateName {

    companion object {
        const val IDLE = "idle"                // 静默状态
        const val SHOWING = "showing"             // 显示dialog状态
        const val DOWNLOADING = "downloading"         // 下载更新状态
        const val DOWNLOAD_SUCCESS = "download_success"   // 下载成功状态
        const val INSTALLING = "installing"          // 安装更新状态
    }

}
