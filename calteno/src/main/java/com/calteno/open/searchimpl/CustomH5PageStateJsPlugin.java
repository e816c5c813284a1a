/*
 * Handles the JS bridge action "onPageStateChanged" for the bridge class named
 * "TOCH5PageStateJsBridge". It parses a JSON object with a "state" key and forwards states 0, 1
 * and 2 to the listener given at construction. Other states are accepted without being forwarded.
 */
package com.calteno.open.searchimpl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.js.pojo.Result;

import java.util.Map;

import unnamed.PageStateJsBridge;

/**
 * WebView状态插件
 *
 */
public class CustomH5PageStateJsPlugin extends PageStateJsBridge {
    public OnWebViewStateChangeListener webViewStateListener;

    public CustomH5PageStateJsPlugin(OnWebViewStateChangeListener listener) {
        // A null listener leaves the field null, and state changes are then dropped.
        if (listener != null) {
            this.webViewStateListener = listener;
        }
    }

    @Override
    public boolean execute(@NonNull String action, @NonNull PluginContext context) {
        // The match ignores case; returning false for any other action signals that this plugin
        // did not handle it.
        if ("onPageStateChanged".equalsIgnoreCase(action)) {
            // The JSON payload is taken from the string returned by getPageUrl. When it parses to
            // null, to an empty object or to an object without "state", the call fails with that
            // same string.
            JSONObject pageState = JSON.parseObject(context.getPageUrl());
            if (pageState == null || pageState.isEmpty() || !pageState.containsKey("state")) {
                context.fail(
                        Result.illegalArgumentFailure(context.getPageUrl()).toJSONObject());
                return true;
            }
            // getIntValue yields 0 when the value is null, so {"state":null} is forwarded as state
            // 0.
            int webViewState = pageState.getIntValue("state");
            if (webViewState == 0
                    || webViewState == 1
                    ||webViewState == 2) {
                if (webViewStateListener != null) {
                    webViewStateListener.onChanged(webViewState,null);
                }
            }
            // Any state reaching this point succeeds, including values outside 0 to 2 that were
            // not forwarded.
            context.success(Result.success().toJSONObject());
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public String jsClassName() {
        return "TOCH5PageStateJsBridge";
    }


    public interface OnWebViewStateChangeListener {
        void onChanged(int status, @Nullable Map<String,String> extraInfo);
    }
}
