/*
 * Describes the JSON shape of the pop layer's remote config: one "feature_setting" object whose
 * keys map to FeatureSetting fields through @SerializedName. Every field has an initial value, so
 * a directly constructed instance, as AguaUtil uses when parsing fails, holds usable defaults.
 */
package com.alibaba.android.r.poplayer.utils

import com.google.gson.annotations.SerializedName

/**
 * Poplayer Agua info
 *
 */

@Suppress("PropertyName")
class PopLayerAgua {

    /**
     * AguaUtil reads every switch through this property.
     */
    @SerializedName("feature_setting")
    val featureSetting: FeatureSetting = FeatureSetting()

    /**
     * Grouped into pop-layer, container and transparent-activity settings; only enable,
     * restrictActivityResumed and sendJsEventOnViewUIRemoved are var.
     */
    class FeatureSetting {  //---------- PopLayer -------------

        /* 是否开启 PopLayer */
        @SerializedName("enable")
        var enable = true

        /* 需要埋点的队列 */
        @SerializedName("monitor_points_filter")
        val monitorPointsFilter = arrayOf(
            "OnePop",
            "PopError"
        )

        /* 是否采集内部埋点 */
        @SerializedName("enable_inner_trace")
        val enableInnerTrace = true

        /* 禁用的 styleType 列表 */
        @SerializedName("disabled_style_type")
        val disabledStyleType = arrayOf<String>()

        /* 禁用的 url 列表 */
        @SerializedName("disabled_urls")
        val disabledUrls = arrayOf<String>()

        // Read through AguaUtil.triggerVerifyWhiteList; defaults to one entry.
        @SerializedName("trigger_verify_white_list")
        val triggerVerifyWhiteList = arrayOf("local_adcode")

        //---------- Container ------------

        /* 是否开启相似页面支持 */
        @SerializedName("similar_page")
        val similarPage = true

        /* 是否支持显示透明背景的快照 */
        @SerializedName("transparent_snapshot")
        val transparentSnapshot = true

        /* 是否限制只有当前正在展示的Activity才能触发H5 app resume事件 */
        @SerializedName("restrict_activity_resumed")
        var restrictActivityResumed = true

        /* 是否在 onViewUIRemoved 时向 JS 发送事件 */
        @SerializedName("send_js_event_on_view_ui_removed")
        var sendJsEventOnViewUIRemoved = false
            // Private setter: code outside this class can only read it, and AguaUtil exposes only
            // a getter.
            private set

        /* 视频错误时是否关闭popLayer */
        @SerializedName("video_error_close")
        val enableCloseWithVideoError = true

        /* 可忽略的 WebView 错误码 */
        @SerializedName("ignore_web_errors")
        val ignorableWebErrors = arrayOf<Int>()

        /* 遇到 SSL 错误时允许继续加载的错误码列表 */
        @SerializedName("ssl_errors_proceed")
        val ssLErrorProceed: Array<Int> = arrayOf()

        //---------- TransparentActivity ------------

        /* 透明 Activity 类名列表 */
        @SerializedName("translucent_activities")
        val translucentActivities = arrayOf(
            "com.tencent.connect.common.AssistActivity"
        )
    }
}
