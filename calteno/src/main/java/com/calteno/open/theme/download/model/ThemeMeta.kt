/*
 * Describes one theme package: where to download it, its checksum and version, when it is in
 * effect and how it should be applied. The copy constructor copies all 14 fields, and a null
 * source leaves the defaults, so a new field must be added there too. toString prints only the
 * name, version, URL and checksum.
 */
package com.calteno.open.theme.download.model

open class ThemeMeta() {

    /**
     * Defaults to TYPE_APK; the only codes given are TYPE_APK and TYPE_BUILT_IN.
     */
    var type = TYPE_APK

    var name: String? = null

    var version: String? = null

    var downloadUrl: String? = null

    var md5: String? = null

    var prefix: String? = null

    var suffix: String? = null

    var description: String? = null

    var wifiOnly = false

    var requiredAppVersion = 0

    var autoApplyWhenInstalled = false

    /**
     * 生效时间
     */
    var startTime: Long = 0

    /**失效时间
     */
    var endTime: Long = 0

    var tintFallback = false

    /**
     * Prefix, suffix, description, flags and times are left out, so two metas can print alike yet
     * differ.
     */
    override fun toString(): String {
        return "ThemeMeta{" +
                "name: " + name +
                ", version: " + version +
                ", downloadUrl: " + downloadUrl +
                ", md5: " + md5 +
                "}"
    }

    companion object {
        const val TYPE_APK = 0
        const val TYPE_BUILT_IN = 1
    }

    constructor(source: ThemeMeta?) : this() {
        if (source != null) {
            type = source.type
            name = source.name
            version = source.version
            downloadUrl = source.downloadUrl
            md5 = source.md5
            prefix = source.prefix
            suffix = source.suffix
            description = source.description
            wifiOnly = source.wifiOnly
            requiredAppVersion = source.requiredAppVersion
            autoApplyWhenInstalled = source.autoApplyWhenInstalled
            startTime = source.startTime
            endTime = source.endTime
            tintFallback = source.tintFallback
        }
    }
}
