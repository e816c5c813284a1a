/*
 * Declares plugin registration by name, with either a class or an instance. It also declares API
 * authorization setup through a PluginAuthList, with a switch for debug environments, and event
 * dispatch either without a target or to a given UC or WindVane WebView.
 */
package com.calteno.open.hybrid.webview.plugin;

import android.taobao.windvane.webview.IWVWebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebView;

public interface IPluginManager {

    void registerCommonPlugin();

    void setAuthList(@NonNull PluginAuthList authList);

    void disableAuthOnDebugEnv();

    void registerPlugin(@NonNull String name, @NonNull Class<? extends IJsPlugin> cls);

    void registerPlugin(@NonNull String name, @NonNull IJsPlugin plugin);

    /**
     * Unlike the two overloads below, this one takes no WebView and requires non-null data.
     */
    void fireEvent(@NonNull String name, @NonNull String data);

    void fireEvent(@NonNull WebView webView, @NonNull String name, @Nullable String data);

    void fireEvent(@NonNull IWVWebView webView, @NonNull String name, @Nullable String data);
}
