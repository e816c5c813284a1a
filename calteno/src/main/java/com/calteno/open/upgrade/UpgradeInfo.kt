/*
 * Carries the same upgrade details as UpgradeAguaInfo, plus match and status, but with no JSON
 * bindings. versionCode is non-null here and defaults to 0.
 */
package com.calteno.open.upgrade

import java.io.Serializable

class UpgradeInfo : Serializable {

    var btnText: String? = null

    var content: String? = null

    var isForce: Boolean = false

    var match: Boolean = false

    var maxPromptTimes: Int = 0

    var md5: String? = null

    /**
     * Same raw JSON default as UpgradeAguaInfo: each of the three states starts with a count of 1.
     */
    var recoverCounts: String? = "{\"downloading\":1,\"download_success\":1,\"installing\":1}"

    var status: String? = null

    var title: String? = null

    var upgradeBlackFlags: String? = "[\"1\"]"

    var url: String? = null

    var versionCode: Long = 0

    var versionName: String? = null

    var isWifiOnly: Boolean = true
}
