/*
 * Holds upgrade details read from JSON, with each property bound to its key by @JsonField. Most
 * keys match the property names, but three use snake_case. recoverCounts and upgradeBlackFlags are
 * kept as raw JSON text (an object of per-state counts and an array of flags), not as parsed
 * structures.
 */
package com.calteno.open.upgrade

import com.alibaba.android.eason.JsonField
import java.io.Serializable

/**
 * Serializable, so instances can be written with Java serialization. versionCode is the only
 * nullable number, while isForce, maxPromptTimes and isWifiOnly start at false, 0 and true.
 */
class UpgradeAguaInfo : Serializable {
    /**
     * 按钮文字
     */
    @JsonField(name = "btnText")
    var btnText: String? = null

    /**
     * 更新描述
     */
    @JsonField(name = "content")
    var content: String? = null

    /**
     * 是否是强制更新
     */
    @JsonField(name = "isForce")
    var isForce = false

    /**
     * 最大提示次数
     */
    @JsonField(name = "maxPromptTimes")
    var maxPromptTimes = 0

    /**
     * md5值
     */
    @JsonField(name = "md5")
    var md5: String? = null

    /**
     * 标题
     */
    @JsonField(name = "title")
    var title: String? = null

    /**
     * url
     */
    @JsonField(name = "url")
    var url: String? = null

    /**
     * 版本号
     */
    @JsonField(name = "versionCode")
    var versionCode: Long? = null

    /**
     * 版本名称
     */
    @JsonField(name = "versionName")
    var versionName: String? = null

    /**
     * Wifi 下载
     */
    @JsonField(name = "is_wifi_only")
    var isWifiOnly = true

    /**
     * 各状态的恢复次数（JSON）
     */
    @JsonField(name = "recover_counts")
    var recoverCounts: String? = "{\"downloading\":1,\"download_success\":1,\"installing\":1}"

    /**
     * 升级黑名单标记（JSON 数组）
     */
    @JsonField(name = "upgrade_black_flags")
    var upgradeBlackFlags: String? = "[\"1\"]"
}
