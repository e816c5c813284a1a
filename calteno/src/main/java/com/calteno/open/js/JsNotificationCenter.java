/*
 * Lets native code listen to JS calls, and to their returns, for one WebView. register wraps a
 * listener with its WebView and ties the wrapper's removal to the owner's destruction.
 * dispatchJsCall and dispatchJsReturn find a single listener through findListener and forward to
 * it. The lookup walks listeners in registration order and takes the first one whose WebView is
 * the calling one and whose jsClassName equals the plugin name, ignoring case.
 */
package com.calteno.open.js;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.framework.lifecycle.ContextLifecycleObserver;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.uc.webview.export.WebView;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.StringUtils5;

public class JsNotificationCenter {
    /**
     * CopyOnWriteArrayList lets a lifecycle callback remove a wrapper while a lookup is iterating;
     * each iterator sees a snapshot taken when it was created.
     */
    public final List<WebViewListenerWrapper> listeners = new CopyOnWriteArrayList<>();

    private JsNotificationCenter() {

    }

    public static JsNotificationCenter getInstance() {
        return JsNotificationCenter.CenterHolder.getInstance();
    }

    /**
     * 注册一个指定黑匣子的监听回调
     *
     * @param hybridOwner 黑匣子
     * @param webView     H5 页面通道
     * @param listener    JS 方法回调监听器
     */
    public void register(@NonNull LifecycleOwner hybridOwner,
                         @NonNull WebView webView,
                         @NonNull INotifyListener listener) {
        // An owner that is already destroyed fires no further lifecycle events, so its wrapper
        // would never be removed; registration is skipped instead.
        if (hybridOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        WebViewListenerWrapper wrapper = new WebViewListenerWrapper(webView, listener);
        listeners.add(wrapper);

        // The wrapper is removed by identity when the owner is destroyed, so registering the same
        // listener twice yields two independent entries.
        new ContextLifecycleObserver()
                .setCallback(new ContextLifecycleObserver.IContextLifecycleCallback() {
                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        listeners.remove(wrapper);
                    }
                })
                .bindToLifecycle(hybridOwner);
    }

    /**
     * js 调用 native 的方法,通知对应的 native 端
     *
     * @param method        方法名
     * @param pluginContext js调用native的上下文
     */
    public void dispatchJsCall(@NonNull String method,
                               @NonNull PluginContext pluginContext) {
        // Only one listener is notified, even if several registered for the same WebView and name;
        // when none matches, the call is dropped silently.
        INotifyListener notifyListener = findListener(pluginContext);
        if (notifyListener != null) {
            notifyListener.onJsCall(method, pluginContext);
        }
    }

    /**
     * 根据插件名, 找到对应的监听者
     *
     * @return 监听者
     */
    @Nullable
    public final INotifyListener findListener(@NonNull PluginContext pluginContext) {
        // The oldest matching registration wins: when two wrappers have the same WebView and name,
        // only the first one added is ever returned.
        Iterator<WebViewListenerWrapper> iterator = listeners.iterator();
        String pluginName = pluginContext.getName();
        while (iterator.hasNext()) {
            WebViewListenerWrapper next = iterator.next();
            // 过滤掉非当前的 webview 管道
            if (!WebViewListenerWrapper.matchesContext(next, pluginContext)) {
                continue;
            }

            // 根据插件名过滤
            String modName = next.jsClassName();
            // Returns the wrapper itself, which forwards to the registered listener; an empty
            // jsClassName never matches.
            if (StringUtils5.isNotEmpty(modName) && modName.equalsIgnoreCase(pluginName)) {
                return next;
            }
        }

        return null;
    }

    /**
     * js 调用 native，并将返回结果告诉 native
     *
     * @param method        方法名
     * @param pluginContext js调用native的上下文
     */
    public void dispatchJsReturn(@NonNull String method,
                                 @NonNull PluginContext pluginContext,
                                 @Nullable Object returnData) {
        // Uses the same lookup as dispatchJsCall, so the listener that saw a call also sees its
        // return, as long as registrations did not change in between.
        INotifyListener notifyListener = findListener(pluginContext);
        if (notifyListener != null) {
            notifyListener.onJsReturn(method, pluginContext, returnData);
        }
    }

    /**
     * js 方法监听器
     */
    public interface INotifyListener {
        /**
         * 如果 JS 调用 native 的插件名不在提供给 jsclassnames 中，将不会收到注册的回调
         */
        @NonNull
        String jsClassName();

        /**
         * js 方法回调
         *
         * @param method  js 执行 native 的方法名
         * @param context js 执行 native 的上下文
         */
        void onJsCall(@NonNull String method,
                      @NonNull PluginContext context);

        /**
         * native 返回给 js 的执行结果
         *
         * @param method   js 执行 native 的方法名
         * @param context  js 执行 native 的上下文
         * @param webRetOb 返回给 js 的返回值
         */
        void onJsReturn(@NonNull String method,
                        @NonNull PluginContext context,
                        @Nullable Object webRetOb);
    }

    /**
     * Binds a listener to one WebView and forwards each INotifyListener method to it unchanged, so
     * findListener can hand back the wrapper directly.
     */
    public static class WebViewListenerWrapper implements INotifyListener {
        public final WebView webView;
        public final INotifyListener listener;

        public WebViewListenerWrapper(@NonNull WebView webView,
                                      @NonNull INotifyListener listener) {
            this.webView = webView;
            this.listener = listener;
        }

        public static boolean matchesContext(WebViewListenerWrapper listener,
                                             PluginContext context) {
            return listener.matchesWebView(context);
        }

        /**
         * 是否为目标 Web 容器
         * */
        public final boolean matchesWebView(@NonNull PluginContext pluginContext) {
            // Matches by reference only; a different WebView instance showing the same page does
            // not match.
            return this.webView == pluginContext.getWebView();
        }

        @Override
        @NonNull
        public String jsClassName() {
            return listener.jsClassName();
        }

        @Override
        public void onJsCall(@NonNull String method,
                             @NonNull PluginContext context) {
            listener.onJsCall(method, context);
        }

        @Override
        public void onJsReturn(@NonNull String method,
                               @NonNull PluginContext context,
                               @Nullable Object webRetOb) {
            listener.onJsReturn(method, context, webRetOb);
        }
    }

    public static class CenterHolder {
        public static final JsNotificationCenter instance = new JsNotificationCenter();

        private CenterHolder() {
        }

        public static JsNotificationCenter getInstance() {
            return instance;
        }
    }
}
