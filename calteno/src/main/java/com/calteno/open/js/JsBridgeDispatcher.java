/*
 * Keeps one shared registry of JS plugins, each tied to a WebView, and routes JS calls from a page
 * to the matching plugin. addProcessor and addLifecycleProcessor append records to one deque.
 * dispatchJsCall walks the deque newest first and stops at the first plugin that reports the call
 * handled. removeProcessor takes a record out and calls the plugin's onDestroy. Lifecycle-bound
 * records trigger that removal themselves when their owner is destroyed or its activity is
 * finishing, and they also unsubscribe from the Lifecycle.
 */
package com.calteno.open.js;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.uc.webview.export.WebView;

import java.util.ArrayDeque;
import java.util.Iterator;

import unnamed.BaseJsPlugin;
import unnamed.StringUtils5;
import unnamed.ViewTagKeys;

/**
 * H5 Bridge 分发器
 **/
public class JsBridgeDispatcher {
    /**
     * Ordered oldest to newest by registration; the same plugin instance can appear in several
     * records, and removeProcessor drops only the oldest of them.
     */
    public final ArrayDeque<JsObserverRecord> observers = new ArrayDeque<>();

    /**
     * Built from context.hashCode(), so the same Context object always yields the same id, while
     * distinct contexts may share one.
     */
    public static String getContextId(@NonNull Context context) {
        return String.valueOf(context.hashCode());
    }

    private JsBridgeDispatcher() {

    }

    @NonNull
    public static JsBridgeDispatcher getInstance() {
        return DispatcherHolder.getInstance();
    }

    /**
     * 向 webView 添加一个 Js 事件监听
     */
    public void addProcessor(@NonNull WebView webView,
                             @NonNull BaseJsPlugin jsProcessor) {
        // Plain records never remove themselves; they stay until removeProcessor is called with
        // their plugin.
        observers.add(new PlainJsObserver(webView, jsProcessor));
    }

    /**
     * 向 webView 添加一个 Js 事件监听
     * 和 owner 的生命周期是绑定的，不同的生命周期做不同的管理性操作
     */
    @MainThread
    public void addLifecycleProcessor(@NonNull LifecycleOwner owner,
                                      @NonNull WebView webView,
                                      @NonNull BaseJsPlugin jsProcessor) {
        // Guards against nulls despite the annotations: it reports through AssertUtil.failWith and
        // returns without registering anything.
        if (owner == null || webView == null || jsProcessor == null) {
            AssertUtil.failWith("addJsProcessor参数异常" +
                    ":owner = " + owner +
                    ",webView = " + webView +
                    ",jsProcessor = " + jsProcessor);
            return;
        }
        Lifecycle lifecycle = owner.getLifecycle();
        // A destroyed owner sends no further lifecycle events, so a record added now would never
        // be removed automatically; it is skipped instead.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // Passes an empty container id, so matchesContainer matches this record only by WebView
        // identity; the record's constructor also subscribes it to the lifecycle.
        observers.add(new LifecycleJsObserver(webView, "", jsProcessor, lifecycle));
    }

    /**
     * 分发 js Call 事件
     */
    public boolean dispatchJsCall(@NonNull String module,
                                  @NonNull PluginContext pluginContext) {
        // Newest registrations win: if two plugins with the same jsClassName sit on the same
        // WebView, the later one runs first, and the earlier one is tried only if the later one's
        // execute returns false.
        Iterator<JsObserverRecord> reverseOrder = observers.descendingIterator();
        String processName = pluginContext.getName();
        boolean handled = false;
        while (reverseOrder.hasNext()) {
            JsObserverRecord next = reverseOrder.next();
            if (next == null || next.mJsObserver == null) {
                continue;
            }
            if (!matchesContainer(next, pluginContext)) {
                continue;
            }
            String modName = next.mJsObserver.jsClassName();
            // Names are compared ignoring case, so a plugin named TOCSeerJSBridge also answers
            // tocseerjsbridge; an empty name never matches.
            if (StringUtils5.isNotEmpty(modName) && modName.equalsIgnoreCase(processName)) {
                handled = next.mJsObserver.execute(module, pluginContext);
            }
            // handled changes only when a matching plugin runs, so a record that does not match
            // cannot reset it; the loop ends at the first true.
            if (handled) {
                break;
            }
        }

        return handled;
    }

    /**
     * webView 和 containerId 是否对应同一个宿主
     * */
    public final boolean matchesContainer(@NonNull JsObserverRecord next, @NonNull PluginContext context) {
        // A record matches first by the exact WebView instance; otherwise its non-empty container
        // id must equal the tag stored on the calling WebView under key_webview_container_id.
        if (next.mWebView != null && next.mWebView == context.getWebView()) {
            return true;
        }
        String generatedId = next.mContainerId;
        Object containerId = context.getWebView().getTag(ViewTagKeys.key_webview_container_id);

        if (StringUtils5.isNotEmpty(generatedId) && generatedId.equals(containerId)) {
            return true;
        }
        return false;
    }

    /**
     * 移除一个 Js 事件监听器
     * */
    @MainThread
    public void removeProcessor(@NonNull BaseJsPlugin jsProcessor) {
        // Plugins are compared by reference; only the first matching record is removed, after its
        // plugin's onDestroy runs, and an unknown plugin changes nothing.
        Iterator<JsObserverRecord> iterator = observers.iterator();
        JsObserverRecord next;
        while (iterator.hasNext()) {
            next = iterator.next();
            if (next == null) {
                continue;
            }
            if (next.mJsObserver == jsProcessor) {
                next.detachJsProcessor();
                iterator.remove();
                break;
            }
        }
    }

    public class JsObserverRecord {
        public final WebView mWebView;
        public final BaseJsPlugin mJsObserver;
        public final String mContainerId;

        public JsObserverRecord(WebView webView, BaseJsPlugin jsObserver) {
            this(webView, "", jsObserver);
        }

        public JsObserverRecord(WebView webView, String containerId, BaseJsPlugin jsObserver) {
            mWebView = webView;
            mJsObserver = jsObserver;
            mContainerId = containerId;
        }

        public void detachJsProcessor() {
            mJsObserver.onDestroy();
        }
    }

    public class LifecycleJsObserver extends JsObserverRecord implements LifecycleEventObserver {
        private final Lifecycle mLifecycle;

        public LifecycleJsObserver(WebView webView,
                                   String containerId,
                                   @NonNull BaseJsPlugin jsProcessor,
                                   Lifecycle lifecycle) {
            super(webView, containerId, jsProcessor);
            mLifecycle = lifecycle;
            lifecycle.addObserver(this);
        }

        @Override
        public void detachJsProcessor() {
            super.detachJsProcessor();
            // Unsubscribing here keeps a later ON_DESTROY from calling removeProcessor again for a
            // record that a finishing ON_PAUSE already removed.
            mLifecycle.removeObserver(this);
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner owner,
                                   @NonNull Lifecycle.Event event) {
            // ON_PAUSE removes the plugin only when the hosting activity is finishing, so the
            // plugin is released early on exit but kept across ordinary pauses; ON_DESTROY always
            // removes it.
            if (event == Lifecycle.Event.ON_PAUSE) {
                if (owner instanceof ComponentActivity) {
                    if (((ComponentActivity) owner).isFinishing()) {
                        removeProcessor(mJsObserver);
                    }
                } else if (owner instanceof Fragment) {
                    Activity activity = ((Fragment) owner).getActivity();
                    if (activity != null && activity.isFinishing()) {
                        removeProcessor(mJsObserver);
                    }
                }
            } else if (event == Lifecycle.Event.ON_DESTROY) {
                removeProcessor(mJsObserver);
            }
        }
    }

    /**
     * A record with no lifecycle binding and an empty container id, so it matches only by its
     * WebView.
     */
    public class PlainJsObserver extends JsObserverRecord {

        public PlainJsObserver(WebView webView, BaseJsPlugin jsObserver) {
            super(webView, jsObserver);
        }
    }

    public static class DispatcherHolder {
        public final static JsBridgeDispatcher instance = new JsBridgeDispatcher();

        private DispatcherHolder() {
        }

        public static JsBridgeDispatcher getInstance() {
            return DispatcherHolder.instance;
        }
    }
}
