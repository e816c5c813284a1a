/*
 * Reports WebView problems to the Seer tracker only when isSystemCore accepts the WebView, that
 * is, when it is non-null and its current core type equals 2. Each report builds a StateEvent,
 * fills the map returned by makeEventArgs, sets that map back on the event and passes the event to
 * the tracker. A downgrade report also needs a non-empty source URL. Load errors and SSL errors
 * are sent under one event name and are told apart by the "type" argument. Both error paths write
 * an info log line whether or not an event was sent.
 */
package com.calteno.open.hybrid.webview.state;

import androidx.annotation.Nullable;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;
import com.uc.webview.export.WebView;

import java.util.Map;

import unnamed.StringUtils5;
import unnamed.WebViewLogger;

/**
 * 系统内核webview异常统计（兼容性）
 */
public class SwitchCoreStat {

    /**
     * 创建系统内核的WebView
     */
    public static void reportCoreDowngrade(@Nullable WebView webView, @Nullable String sourceUrl) {
        // Both conditions must hold. An empty URL, or a null or non-system WebView, sends no event
        // and writes no warning.
        if (StringUtils5.isNotEmpty(sourceUrl) && isSystemCore(webView)) {
            StateEvent state = new StateEvent().setName("web_sys_core_downgrade");
            Map<String, String> eventArgs = state.makeEventArgs();
            eventArgs.put("url", sourceUrl);
            state.setEventArgs(eventArgs);
            Seer.getTracker().state(state);
            WebViewLogger.logWarn("创建系统内核的webview " + sourceUrl);
        }
    }

    public static void reportLoadError(@Nullable WebView webView, int errorCode, @Nullable String description, @Nullable String failingUrl) {
        if (isSystemCore(webView)) {
            StateEvent state = new StateEvent().setName("web_sys_core_load_failed");
            Map<String, String> eventArgs = state.makeEventArgs();
            // webView is non-null here because isSystemCore returned true for it.
            eventArgs.put("url", webView.getUrl());
            eventArgs.put("failing_url", failingUrl);
            eventArgs.put("type", ErrorType.RECEIVED_ERROR);
            eventArgs.put("code", String.valueOf(errorCode));
            eventArgs.put("msg", description);
            state.setEventArgs(eventArgs);
            Seer.getTracker().state(state);
        }
        // This line sits outside the if, so every error is logged even when no event is tracked.
        WebViewLogger.logInfo(String.format("onReceivedError: errorCode = %s,description = %s,failingUrl = %s", errorCode, description, failingUrl));
    }

    public static void reportSslError(@Nullable WebView webView, int errorCode, @Nullable String description, @Nullable String failingUrl, boolean isShowErrorPage) {
        if (isSystemCore(webView)) {
            StateEvent state = new StateEvent().setName("web_sys_core_load_failed");
            Map<String, String> eventArgs = state.makeEventArgs();
            eventArgs.put("url", webView.getUrl());
            eventArgs.put("failing_url", failingUrl);
            eventArgs.put("type", ErrorType.RECEIVED_SSL_ERROR);
            eventArgs.put("code", String.valueOf(errorCode));
            // Only the SSL variant carries show_error_page, stored as "true" or "false".
            eventArgs.put("show_error_page", String.valueOf(isShowErrorPage));
            eventArgs.put("msg", description);
            state.setEventArgs(eventArgs);
            Seer.getTracker().state(state);
        }
        WebViewLogger.logInfo(String.format("onReceivedSslError: errorCode = %s,description = %s,failingUrl = %s", errorCode, description, failingUrl));
    }

    /**
     * A null WebView counts as not system core, so both error methods skip getUrl when there is no
     * view.
     */
    public static boolean isSystemCore(@Nullable WebView webView) {
        return webView != null && 2 == webView.getCurrentViewCoreType();
    }

    /**
     * These values fill the "type" argument, which separates load failures from SSL failures
     * because both use the event name web_sys_core_load_failed.
     */
    public @interface ErrorType {
        // 错误类型-RECEIVED_ERROR
        String RECEIVED_ERROR = "error";
        //  错误类型-RECEIVED_SSL_ERROR
        String RECEIVED_SSL_ERROR = "ssl_error";
    }
}
