/*
 * Reads share settings from the "share_config" dictionary of AguaManagerImpl, and the boolean
 * switches default to true when unset.
 */
package com.calteno.open.cauthshareimpl

import com.calteno.open.framework.util.UrlPattern
import unnamed.AguaManagerImpl
import unnamed.JsonUtils
import com.google.gson.reflect.TypeToken

object ShareAguaManager {

    @JvmStatic
    fun enableAddShareParams(shareUrl: String): Boolean {
        val enable = AguaManagerImpl.getInstance().getDictValue("share_config","add_share_params_to_url_enable", true) as Boolean
        // Because of short-circuiting, the host whitelist is not read when the switch is off.
        return enable && isWhiteUrl(shareUrl)
    }

    @JvmStatic
    fun enableCheckFileAfterDownload(): Boolean {
        return AguaManagerImpl.getInstance().getDictValue("share_config", "enable_check_file_after_download", true) as Boolean
    }

    fun isWhiteUrl(shareUrl: String): Boolean {
        val whiteUrlsJson = AguaManagerImpl.getInstance().getDictValue("share_config","add_share_params_white_hosts", """
        [ "*.portal.example", "*.community.example" ]
    """)
        // The whitelist is a JSON string array of host patterns that defaults to two wildcard
        // hosts. A null parse result reaches matchesUrlHost as null.
        val whiteUrls = JsonUtils.fromJson<List<String>>(whiteUrlsJson, object : TypeToken<List<String>>() {}.type)
        return UrlPattern.matchesUrlHost(shareUrl, whiteUrls?.toList())
    }
}
