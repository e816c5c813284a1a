/*
 * Carries one plugin call's state through chained setters: the plugin name and action, the target
 * WebView, an Android context, a business ID and a page URL. It also holds an INotifyResult that
 * receives outcomes. success, fail, successAndKeepAlive2 and fireEvent2 each forward straight to
 * notifyResult, so setNotifyResult must be called first or they throw a NullPointerException.
 */
package com.calteno.open.hybrid.webview.plugin;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

import org.json.JSONObject;

/**
 * 插件上下文
 */
public class PluginContext {

    public String name;
    public String action;
    public WebView webView;
    public INotifyResult notifyResult;

    public String bizId;
    public String pageUrl;
    public Context context;

    /**
     * fail and success both go through result and differ only in the flag: false here, true in
     * success.
     */
    public void fail(JSONObject errorCode) {
        notifyResult.result(false, errorCode);
    }

    public void fireEvent2(@NonNull String name, @Nullable String detail) {
        notifyResult.fireEvent(name, detail);
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public String getBizId() {
        return bizId;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getName() {
        return name;
    }

    @NonNull
    public String getAction() {
        return action;
    }

    @NonNull
    public WebView getWebView() {
        return webView;
    }

    public PluginContext setContext(Context context) {
        this.context = context;
        return this;
    }

    public PluginContext setBizId(String bizId) {
        this.bizId = bizId;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot be chained and must be called on its
     * own.
     */
    public void setNotifyResult(INotifyResult notifyResult) {
        this.notifyResult = notifyResult;
    }

    public PluginContext setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public PluginContext setName(String name) {
        this.name = name;
        return this;
    }

    public PluginContext setAction(String action) {
        this.action = action;
        return this;
    }

    public PluginContext setWebView(WebView webView) {
        this.webView = webView;
        return this;
    }

    public void success(JSONObject data) {
        notifyResult.result(true, data);
    }

    public void successAndKeepAlive2(JSONObject data) {
        notifyResult.successAndKeepAlive(data);
    }

    /**
     * Receives every outcome and event that this context forwards for the call.
     */
    public interface INotifyResult {

        void result(boolean success, JSONObject data);

        void successAndKeepAlive(JSONObject data);

        void fireEvent(@NonNull String event, @Nullable String detail);
    }
}
