/*
 * Identifies a popup by bizType and config id, together with a status limited to showing,
 * suspended or all.
 */
package com.calteno.open.base.service.popup

import androidx.annotation.StringDef

/**
 * 泛弹窗请求
 */
class PopRequest {
    // 泛弹窗id
    lateinit var bizType: String
    // 配置id
    lateinit var id: String
    // 泛弹窗状态（请看PopRequestStatus）
    lateinit var status: String

    /**
     * Leaves all three lateinit fields unset. Reading any of them, including through toString,
     * throws until each one is assigned.
     */
    constructor()
    /**
     * The status value is checked against PopRequestStatus only by lint.
     */
    constructor(bizType: String, id: String, @PopRequestStatus status: String) {
        this.bizType = bizType
        this.id = id
        this.status = status
    }

    override fun toString(): String {
        return "PopRequest(bizType='$bizType', id='$id', status='$status')"
    }

    @Retention(AnnotationRetention.RUNTIME)
    @StringDef(
        PopRequestStatus.SHOWING,
        PopRequestStatus.SUSPENDED,
        PopRequestStatus.ALL
    )
    annotation class PopRequestStatus {
        companion object {
            // 展示中
            const val SHOWING = "showing"

            // 暂停
            const val SUSPENDED = "suspended"

            // 全部
            const val ALL = "all"
        }
    }
}
