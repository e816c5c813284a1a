/*
 * Sets up JavaScript bridges for web views from one shared instance. Creating that instance
 * installs one JsBridgeMonitor with WebViewInitializer and MonitorRegistry. registerPlugins
 * registers bridge names with EventDispatcher, guarded by registered. The attach methods hand
 * plugin objects to JsBridgeDispatcher for a given LifecycleOwner and WebView: either one plugin
 * from the caller or the whole default set. Each JsBridgeManager method first offers its call to
 * $ipChange and skips its own body when AndroidInstantRuntime.support accepts the key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.js.JsBridgeDispatcher;
import com.calteno.open.js.SeerJsPlugin;
import com.calteno.open.js.biz.BizDialogJsBridge;
import com.calteno.open.js.biz.BizLocationJSPlugin;
import com.calteno.open.js.biz.BizLogJSBridge;
import com.calteno.open.js.biz.BizNetworkJSBridge;
import com.calteno.open.js.biz.BizShareJsPlugin;
import com.calteno.open.js.biz.BizSimpleAudioJSBridge;
import com.calteno.open.js.biz.BizTTSJSBridge;
import com.calteno.open.js.biz.SubscribeWeMediaJsPlugin;
import com.calteno.open.service.module.services.web.IWebView;
import com.uc.webview.export.WebView;

/**
 * js API 管理类
 */
public class JsBridgeManager {
    private static transient IpChange $ipChange;

    /**
     * 判断是否注册了,防止重复注册
     */
    public boolean registered = false;

    /**
     * Returns the holder's instance, so the constructor and its monitor setup run on the first
     * call only.
     */
    @NonNull
    public static JsBridgeManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2076")) {
            return (JsBridgeManager) change.ipc$dispatch("2076", new Object[0]);
        }
        return JsBridgeManager.InstanceHolder.getInstance();
    }

    /**
     * Private, so InstanceHolder creates the only instance, and initJsMonitor runs before any
     * caller can reach it.
     */
    private JsBridgeManager() {
        initJsMonitor();
    }

    /**
     * A single monitor object is passed to both WebViewInitializer and MonitorRegistry, so both
     * hold the same instance.
     */
    public final void initJsMonitor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2276")) {
            change.ipc$dispatch("2276", new Object[]{this});
            return;
        }
        JsBridgeMonitor result = new JsBridgeMonitor();
        WebViewInitializer.getInstance().setJsMonitor(result);
        MonitorRegistry.setJsBridgeMonitor(result);
    }

    public void registerPlugins() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2358")) {
            change.ipc$dispatch("2358", new Object[]{this});
            return;
        }
        // The flag turns later calls into no-ops. It is set only after every registration below
        // has run, so an exception partway leaves it false and a retry registers again from the
        // start.
        if (!registered) {
            // Common plugins are registered before the named ones.
            EventDispatcher.getInstance().registerCommonPlugin();
            // Each name is used both as the registration key and as the LogJsPlugin constructor
            // argument.
            EventDispatcher.getInstance().registerPlugin("TOCArticleJSBridge", new LogJsPlugin("TOCArticleJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCAudioJSBridge", new LogJsPlugin("TOCAudioJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCVideoJSBridge", new LogJsPlugin("TOCVideoJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTopicJSBridge", new LogJsPlugin("TOCTopicJSBridge"));
            EventDispatcher.getInstance().registerPlugin("YXWSearchJSBridge", new LogJsPlugin("YXWSearchJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCH5PageStateJsBridge", new LogJsPlugin("TOCH5PageStateJsBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCSeerJSBridge", new LogJsPlugin("TOCSeerJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCPhotoJSBridge", new LogJsPlugin("TOCPhotoJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCLivePhotoJSBridge", new LogJsPlugin("TOCLivePhotoJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCRouterJSBridge", new LogJsPlugin("TOCRouterJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTinyVideoJSBridge", new LogJsPlugin("TOCTinyVideoJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCMtopJSBridge", new LogJsPlugin("TOCMtopJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCShareJSBridge", new LogJsPlugin("TOCShareJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCAccountJSBridge", new LogJsPlugin("TOCAccountJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCUIJSBridge", new LogJsPlugin("TOCUIJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCInteractionJSBridge", new LogJsPlugin("TOCInteractionJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTextEditorJSBridge", new LogJsPlugin("TOCTextEditorJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCUploadJSBridge", new LogJsPlugin("TOCUploadJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCCommonBizJSBridge", new LogJsPlugin("TOCCommonBizJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCSubscribeJsBridge", new LogJsPlugin("TOCSubscribeJsBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTTSJSBridge", new LogJsPlugin("TOCTTSJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCDialogJSBridge", new LogJsPlugin("TOCDialogJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCImageJSBridge", new LogJsPlugin("TOCImageJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCSimpleAudioJSBridge", new LogJsPlugin("TOCSimpleAudioJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCNetworkJSBridge", new LogJsPlugin("TOCNetworkJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCUtilJSBridge", new LogJsPlugin("TOCUtilJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCLocationJSBridge", new LogJsPlugin("TOCLocationJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCViewHistoryJSBridge", new LogJsPlugin("TOCViewHistoryJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCSecurityJSBridge", new LogJsPlugin("TOCSecurityJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCPopLayerJSBridge", new LogJsPlugin("TOCPopLayerJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTaskJSBridge", new LogJsPlugin("TOCTaskJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCCommentJSBridge", new LogJsPlugin("TOCCommentJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCLogJSBridge", new LogJsPlugin("TOCLogJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCTimeJSBridge", new LogJsPlugin("TOCTimeJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCPermissionJSBridge", new LogJsPlugin("TOCPermissionJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCSettingJSBridge", new LogJsPlugin("TOCSettingJSBridge"));
            EventDispatcher.getInstance().registerPlugin("TOCConfigJSBridge", new LogJsPlugin("TOCConfigJSBridge"));
            registered = true;
        }
    }

    /**
     * getUCWebView's result is cast to WebView, so any other type fails with ClassCastException.
     * The plugin is then passed to JsBridgeDispatcher.addLifecycleProcessor together with
     * lifecycleOwner.
     */
    public void attachJsBridge(@NonNull LifecycleOwner lifecycleOwner,
                               @NonNull IWebView iWebView, @NonNull BaseJsPlugin baseJsPlugin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2815")) {
            change.ipc$dispatch("2815", new Object[]{this, lifecycleOwner, iWebView, baseJsPlugin});
            return;
        }
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(lifecycleOwner,
            (WebView) iWebView.getUCWebView(), baseJsPlugin);
    }

    /**
     * Builds a fresh instance of each default bridge for this owner and web view, so no plugin
     * object is shared between web views. Calling it again for the same web view passes another
     * set of new instances.
     */
    public void attachDefaultBridges(@NonNull LifecycleOwner owner, @NonNull WebView webview) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2585")) {
            change.ipc$dispatch("2585", new Object[]{this, owner, webview});
            return;
        }
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new ArticleJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new AudioJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new VideoJsBridge2());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview, new TopicJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new SearchJSBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new SeerJsPlugin());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new PhotoBrowserJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new LivePhotoJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new RouterJsPlugin2());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new TinyVideoJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new MtopBridgePlugin());
        // The only default bridge whose constructor takes the owner.
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizShareJsPlugin(owner));
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new AccountBridgePlugin());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new JsPlugin());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new TocInteractionJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new TextEditorJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new UploadJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new CommonBizJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new SubscribeWeMediaJsPlugin());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizTTSJSBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizDialogJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new ImageJsBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizSimpleAudioJSBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizNetworkJSBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new TocUtilJsBridgePlugin());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizLocationJSPlugin());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BrowseHistoryJsBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new SecurityJsBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new PopLayerJsBridge());

        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new CommentJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new BizLogJSBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new TocTimeJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new NotificationPermissionJsBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new SettingJSBridge());
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview,
            new ConfigJsBridge());

    }

    /**
     * Same as attachJsBridge, but takes the WebView directly, so there is no unwrapping or cast.
     */
    public void attachJsBridgeWithHandler(@NonNull LifecycleOwner owner, @NonNull WebView webview,
                                          @NonNull BaseJsPlugin plugin) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2659")) {
            change.ipc$dispatch("2659", new Object[]{this, owner, webview, plugin});
            return;
        }
        JsBridgeDispatcher.getInstance().addLifecycleProcessor(owner, webview, plugin);
    }

    /**
     * INSTANCE, and with it the monitor setup in the constructor, is created when getInstance
     * first initializes this class. JVM class initialization makes that happen once, even when
     * several threads call it first at the same time.
     */
    public static class InstanceHolder {
        public static final JsBridgeManager INSTANCE = new JsBridgeManager();

        private InstanceHolder() {
        }

        public static JsBridgeManager getInstance() {
            return INSTANCE;
        }
    }
}
