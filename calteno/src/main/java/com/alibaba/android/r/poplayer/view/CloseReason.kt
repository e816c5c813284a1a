/*
 * Lists the close reasons whose strings BasePoplayerView.close matches to decide whether a close
 * counts as failed.
 */
package com.alibaba.android.r.poplayer.view

/**
 * An isError value of true records the close as PAGE_FAILED_CLOSED.
 */
enum class CloseReason(val reason: String, val isError: Boolean) {
    INVALID_DATA("invalid_data", true),
    JS_ERROR("js_error", true),
    VIDEO_ERROR("video_error", true),
    TIMEOUT("timeout", true),
    BUILD_WEBVIEW_ERROR("build_webview_error", true),
    CLICK_JUMP("click_jump", false),
    CLICK_CLOSE("click_close", false),
    CLICK_BLANK("click_blank", false),
    PAGE_SWITCH("page_switch", false),
    PAGE_COVER("page_cover", false),
    COUNT_DOWN("count_down", false),
    JS_CLOSE("js_close", false),
    CONFIGURATION_CHANGED("configuration_changed", false)
}
