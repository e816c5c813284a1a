/*
 * Configures and builds UcWebViewAdapter containers. Chained setters fill the public fields:
 * container type, progress, keep-alive, system core and lifecycle. createContainer then records
 * the context, clears reused and calls buildContainer. buildContainer passes this builder to the
 * adapter's buildWebView, then applies in order the user agent, the shared WebViewClient, the wpk
 * priority bids and a lifecycle observer. Settings must therefore be made before createContainer
 * to reach the new container.
 */
package unnamed;

import android.content.Context;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.lifecycle.Lifecycle;

import com.calteno.open.hybrid.webview.container.ContainerType;
import com.calteno.open.hybrid.webview.container.WebViewContainerLifecycle;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.uc.webview.export.WebSettings;
import com.uc.webview.export.WebView;
import com.uc.webview.export.extension.UCExtension;

/**
 * HybridWebView对象构建
 */
@UiThread
public class HybridWebViewBuilder {

    /** 容器类型 */
    @ContainerType
    public String containerType = "hybrid";
    /** 是否需要显示进度条 */
    public boolean showProgress = true;
    /** 是否保持存活  */
    public boolean keepAlive;
    /** 绑定的lifecycle */
    public Lifecycle lifecycle;
    /** 当前的上下文 */
    @Nullable
    public Context context;
    /** 创建容器，是否复用了容器 */
    public boolean reused;
    /** 是否使用系统内核（替身内核本就是系统的 WebView） */
    public boolean useSystemCore;

    /**
     * 创建UcWebViewAdapter对象
     */
    public @NonNull UcWebViewAdapter createContainer(@NonNull Context context) {
        // Stored before building because buildContainer hands this builder to the adapter, and
        // getContext returns this field.
        this.context = context;
        // createContainer always marks the container as newly built, never as reused.
        this.reused = false;
        return buildContainer();
    }

    /**
     * 配置WebViewClient对象
     */
    public final void setupWebViewClient(UcWebViewAdapter adapter) {
        // The client comes from the WebViewInitializer singleton. When it is null,
        // setWebViewClient is not called and the adapter keeps whatever client it already has.
        WVUCWebViewClient webViewClient = WebViewInitializer.getInstance().getWebViewClient();
        if (webViewClient != null) {
            adapter.setWebViewClient(webViewClient);
        }
    }

    /**
     * 绑定到指定lifecycle
     */
    public HybridWebViewBuilder withLifecycle(@NonNull Lifecycle lifecycle) {
        // Only stored here. The observer is added later by attachLifecycle inside buildContainer,
        // so this must be called before createContainer to take effect.
        this.lifecycle = lifecycle;
        return this;
    }

    /**
     * 绑定生命周期，随着生命周期的变化，对webview也做一些清理的工作
     * @param adapter webView适配器
     */
    public final void attachLifecycle(UcWebViewAdapter adapter) {
        // Without a lifecycle, no WebViewContainerLifecycle is attached to the adapter.
        if (lifecycle != null) {
            lifecycle.addObserver(new WebViewContainerLifecycle(adapter));
        }
    }

    /**
     * 设置wpk的bid
     */
    public final void applyPriorityBids(WebView webView) {
        if (webView == null) {
            return;
        }
        // Both the settings and the UC extension must be non-null. Any exception while reading
        // them or setting bids is caught so that container creation continues.
        try {
            WebSettings webSettings = webView.getSettings();
            UCExtension extension = webView.getUCExtension();
            if (webSettings != null && extension != null) {
                String lowBid = WebViewInitializer.getInstance().getWpkBid();
                String highBid = WebViewInitializer.getInstance().getWpkCid();
                // Each bid is applied independently and only when non-empty: the wpk bid sets the
                // low-priority bid and the wpk cid sets the high-priority one.
                if (!TextUtils.isEmpty(lowBid)) {
                    webSettings.setLowPriWpkBid(lowBid);
                }
                if (!TextUtils.isEmpty(highBid)) {
                    webSettings.setHighPriWpkBid(highBid);
                }
            }
        } catch (Exception exception) {
        }
    }

    /**
     * 获取容器类型
     */
    public @ContainerType String getContainerType() {
        return containerType;
    }

    /** 获取当前的上下文 */
    public Context getContext() {
        return context;
    }

    /**
     * 是否显示进度条
     * @return true 是显示进度条
     */
    public boolean isShowProgress() {
        return showProgress;
    }

    /**
     * 是否保持container的存活
     */
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * 创建UcWebViewAdapter对象
     */
    public final UcWebViewAdapter buildContainer() {
        // The WebView is built first because the user agent and bid steps read it through
        // getWebView. The lifecycle observer is attached last, once the adapter is fully
        // configured.
        UcWebViewAdapter webView = new UcWebViewAdapter();
        webView.buildWebView(this);
        setupUserAgent(webView);
        setupWebViewClient(webView);
        applyPriorityBids(webView.getWebView());
        attachLifecycle(webView);
        return webView;
    }

    /**
     * 设置容器类型
     * @param containerType 容器类型
     * @return HybridWebViewBuilder对象
     */
    public @NonNull HybridWebViewBuilder setContainerType(@ContainerType String containerType) {
        this.containerType = containerType;
        return this;
    }

    /**
     * 告知是否显示进度条
     * @param showProgress 是否显示进度条
     * @return HybridWebViewBuilder对象
     */
    public @NonNull HybridWebViewBuilder setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    /**
     * 告知是否使用系统内核
     */
    public @NonNull HybridWebViewBuilder useSystemCore(boolean useSystemCore) {
        // Only stored here; nothing in this class reads useSystemCore itself.
        this.useSystemCore = useSystemCore;
        return this;
    }

    /**
     * 告知是否保持容器的存活
     * @param keepAlive 是否保持存活
     * @return HybridWebViewBuilder对象
     */
    public @NonNull HybridWebViewBuilder setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    /**
     * 用配置的版本号替换UA中的应用版本号
     */
    @NonNull
    public final String appendVersionToUa(@NonNull String originUa) {
        if (StringUtils.isEmpty(originUa)) {
            return originUa;
        }

        // Without the dev-config service the UA is returned unchanged.
        IDevConfigService devConfigManager = ServiceManager.instance.getService(IDevConfigService.class);
        if (devConfigManager == null) {
            return originUa;
        }

        // When "web_ua_app_version" is set, String.replace swaps every occurrence of the current
        // version name. For example, a UA holding "1.0" with "2.0" configured comes back with
        // "2.0" in each place. Otherwise the UA is returned as given.
        String newVersion = devConfigManager.getValue("web_ua_app_version", null);
        if (StringUtils.isNotEmpty(newVersion)) {
            String originVersion = AppVersionUtil.getVersionName();
            originUa = originUa.replace(originVersion, newVersion);
            return originUa;
        }

        return originUa;
    }

    /**
     * 针对构建的UcWebViewAdapter对象进行userAgent的设置
     * @param webView ucWebview适配器
     */
    public final void setupUserAgent(UcWebViewAdapter webView) {
        WebView ucWebView = webView.getWebView();
        if (ucWebView != null) {
            WebSettings settings = ucWebView.getSettings();
            // Three parts are concatenated: the initializer's UA, the provider's UA and a suffix
            // derived from the container type.
            String ua = WebViewInitializer.getInstance().getUserAgent() +
                    UserAgentProvider.getInstance().getUserAgent() +
                    WebViewUtils.containerTypeUserAgent(getContainerType());
            if (!StringUtils.isEmpty(ua)) {
                // The extra parts, with only them passed through the version override, are
                // appended to the WebView's existing UA string rather than replacing it.
                ua = ucWebView.getSettings().getUserAgentString() + appendVersionToUa(ua);
                settings.setUserAgentString(ua);
            }
        }
    }
}
