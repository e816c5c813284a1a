/*
 * Connects a UC-based hybrid WebView to app routing, resource interception and error reporting.
 * The constructor builds an InterceptorChain and reads three comma-separated config strings once,
 * and shouldOverrideUrlLoading uses them to send a URL to a native route, keep it in the WebView,
 * hand it to the system or drop it. shouldInterceptRequest passes each request through HttpDns
 * notification and then the interceptor chain before falling back to the parent client. SSL errors
 * are let through only for URLs matching a configured pattern list. Load errors are broadcast,
 * sent to the page as message 402 and reported.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.extra.uc.WVUCWebViewClient;
import android.taobao.windvane.webview.IWVWebView;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.Http2RouterManager;
import com.calteno.open.framework.util.UrlPattern;
import com.calteno.open.hybrid.webview.state.SwitchCoreStat;
import com.calteno.open.uninet.adapter.httpdns.HttpDnsAdapter;
import com.uc.webview.export.MimeTypeMap;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceError;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

public class AppWebViewClient extends WVUCWebViewClient {
    /**
     * When AndroidInstantRuntime.support accepts this hook for a method's id, that method forwards
     * its arguments to ipc$dispatch and returns that result without running its own body; every
     * method here begins with that check.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "r35";

    @NonNull
    public final AtomicBoolean hasLoadedSubResource = new AtomicBoolean(false);

    @NonNull
    public InterceptorChain interceptors;

    /**
     * Like the next two fields, read only in the constructor, so later config changes are not seen
     * by an existing client; an empty list makes startsWithAny return false.
     */
    public String webViewSchemes;
    public String systemSchemes;
    /**
     * Extensions without dots, compared exactly with the one taken from the URL; "pdf" is passed
     * as the default.
     */
    public String downloadExtensions;

    public AppWebViewClient() {
        super(AppContextHolder3.getContext());

        interceptors = new InterceptorChain();
        interceptors.addInterceptor(new WebFontInterceptor(AppContextHolder3.getContext()));
        interceptors.addInterceptor(new LocalImageInterceptHandler());
        interceptors.addInterceptor(new ResourceInterceptHandler());

        webViewSchemes = AguaManagerImpl.getInstance().getDictValue("common_config", "scheme_web_view_support", "");
        systemSchemes = AguaManagerImpl.getInstance().getDictValue("common_config", "scheme_system_support", "");
        downloadExtensions = AguaManagerImpl.getInstance().getDictValue("common_config", "download_file_extension", "pdf");
    }

    /**
     * Reads the pattern list on every call rather than caching it and drops empty entries; a
     * missing or empty list gives false, otherwise UrlPattern.matchesPattern in mode 0 decides.
     */
    public static boolean isSslErrorProceedUrl(@NonNull String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21315")) {
            return (Boolean) change.ipc$dispatch("21315", new Object[]{url});
        }
        final String prefix = "webview_config_2";
        final JSONArray array = AguaManagerImpl.getInstance().getDictValue(prefix, "enable_ssl_error_proceed", null);
        if (array == null || array.length() == 0) {
            return false;
        }
        final List<String> urlPatterns = new ArrayList<>();
        for (int i = 0, size = array.length(); i < size; ++i) {
            final String item = array.optString(i);
            if (StringUtils5.isNotEmpty(item)) {
                urlPatterns.add(item);
            }
        }
        return UrlPattern.matchesPattern(0, url, urlPatterns);
    }

    /**
     * 检测url是否以指定的scheme开头
     *
     * @param scheme 字符串，多个scheme用逗号分隔
     */
    public static boolean startsWithAny(@Nullable String url, @Nullable String scheme) {
        // A case-insensitive prefix test against each comma-separated entry, taken as written
        // without trimming; e.g. url "TEL:10086" with scheme "mailto:,tel:" fails "mailto:",
        // matches "tel:" and returns true. Null or empty input on either side gives false.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21370")) {
            return (Boolean) change.ipc$dispatch("21370", new Object[]{url, scheme});
        }
        if (StringUtils5.isEmpty(url) || StringUtils5.isEmpty(scheme)) {
            return false;
        }

        String[] schemes = scheme.split(",");
        for (String s : schemes) {
            if (url.toLowerCase().startsWith(s.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测下载扩展名是否支持
     */
    public static boolean matchesAnyExtension(@Nullable String source, @Nullable String target) {
        // Compares the extension with each comma-separated entry through StringUtils5.isEqual;
        // e.g. "pdf" against "pdf,doc" gives true, while an empty extension, as for a URL without
        // one, gives false.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21383")) {
            return (Boolean) change.ipc$dispatch("21383", new Object[]{source, target});
        }
        if (StringUtils5.isEmpty(source) || StringUtils5.isEmpty(target)) {
            return false;
        }
        String[] extensions = target.split(",");
        for (String ext : extensions) {
            if (StringUtils5.isEqual(source, ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A valid module URI is turned straight into a Postcard and an http/https URL is passed to
     * Http2RouterManager; any other URL gives null, and a null result leaves the decision to the
     * scheme checks in shouldOverrideUrlLoading.
     */
    @Nullable
    public Postcard resolveRoute(@Nullable String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21282")) {
            return (Postcard) change.ipc$dispatch("21282", new Object[]{this, url});
        }
        if (StringUtils5.isEmpty(url)) {
            return null;
        }
        Postcard postcard = null;
        if (RouterUris.isValidModuleUri(url)) {
            postcard = RouterUris.buildPostcardFromString(url);
        } else if (URLUtil.isHttp(url) || URLUtil.isHttps(url)) {
            postcard = Http2RouterManager.getInstance().route(url);
        }
        return postcard;
    }

    public final boolean isSameOriginAllowed(@Nullable String originalUrl, @Nullable String failingUrl) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21324")) {
            return (Boolean) change.ipc$dispatch("21324", new Object[]{this, originalUrl, failingUrl});
        }
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return originalUrl == null || originalUrl.equals(failingUrl);
    }

    /**
     * Runs for every intercepted request: returns early for a null URI or when the HttpDns config
     * is absent or not open, otherwise passes the host to updateConfig; exceptions are logged and
     * swallowed so loading continues.
     */
    public final void notifyHttpDns(@Nullable Uri uri) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21397")) {
            change.ipc$dispatch("21397", new Object[]{this, uri});
            return;
        }
        if (uri == null) {
            return;
        }
        if (HttpDnsAdapter.getInstance().getConfig() == null || !HttpDnsAdapter.getInstance().getConfig().isOpen()) {
            return;
        }
        try {
            String host = uri.getHost();
            Logger4.info("httpdns", " webview " + host + "加权");
            HttpDnsAdapter.getInstance().updateConfig(host);
        } catch (Exception e) {
            Logger4.error(TAG, "handleNotifyhttpDns", e);
        }
    }

    /**
     * @param webView     WebView
     * @param request     WebResourceRequest
     * @param webResError WebResourceError
     */
    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResError) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21511")) {
            change.ipc$dispatch("21511", new Object[]{this, webView, request, webResError});
            return;
        }
        super.onReceivedError(webView, request, webResError);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21587")) {
            change.ipc$dispatch("21587", new Object[]{this, view, handler, error});
            return;
        }
        Logger4.warn(TAG, "onReceivedSslError..." + view.getUrl() + ",error = " + error);

        String errorUrl = error == null ? null : error.getUrl();
        String viewUrl = view.getUrl();

        // Stays true unless handler.proceed is called, and goes into the SSL report as whether
        // loading was stopped.
        boolean mustStop = true;
        // Both URL-comparison branches lead to the same outcome: the load proceeds silently when
        // errorUrl is non-null and matches isSslErrorProceedUrl, otherwise the parent client
        // handles the error.
        if (errorUrl != null && errorUrl.equals(viewUrl)) { // errorUrl 是出错的地址，viewUrl 是当前网页地址
            if (isSslErrorProceedUrl(errorUrl)) {
                handler.proceed(); // 继续加载不提示
                mustStop = false;
            } else {
                super.onReceivedSslError(view, handler, error);
            }
        } else if (errorUrl != null && isSslErrorProceedUrl(errorUrl)) {
            handler.proceed(); // 继续加载不提示
            mustStop = false;
        } else {
            super.onReceivedSslError(view, handler, error);
        }

        // 上报 ssl 错误
        if (error != null) {
            SwitchCoreStat.reportSslError(view, error.getPrimaryError(), error.toString(), error.getUrl(), mustStop);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21486")) {
            change.ipc$dispatch("21486", new Object[]{this, webView, url, favicon});
            return;
        }
        super.onPageStarted(webView, url, favicon);
        Logger4.debug(TAG, "onPageStarted..." + url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21431")) {
            change.ipc$dispatch("21431", new Object[]{this, webView, url});
            return;
        }
        super.onPageFinished(webView, url);
        Logger4.debug(TAG, "onPageFinished..." + url);
    }

    /**
     * @param view        WebView
     * @param errorCode   错误码
     * @param description 描述
     * @param failingUrl  错误路径
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Steps run in this order: debug log, event 1005, page notification, error monitor,
        // load-error report; a listener returning a set flag for event 1005 ends the handling
        // before the later steps.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21557")) {
            change.ipc$dispatch("21557", new Object[]{this, view, errorCode, description, failingUrl});
            return;
        }
        if (HybridSettings.isLogEnabled()) {
            HybridSettings.logDebug("WVUCWebViewClient", "Receive error, code: " + errorCode + "; desc: " + description + "; url: " + failingUrl);
        }

        if (view instanceof IWVWebView) {
            // 通知其他 webview 网页加载失败，每个 webview 可以自己决定要不要处理
            if (EventBus2.getInstance().dispatchEvent(1005, (IWVWebView) view, failingUrl, errorCode, description, failingUrl).flag) {
                return;
            }
        }

        String url = view.getUrl(); // 用于区分是单独加载资源失败还是整个网页加载失败
        WVUCWebView uc = (WVUCWebView) view;
        uc.wvh5PPManager.c(String.valueOf(errorCode), description);
        // 回调onMessage通知前端
        if (view instanceof WVUCWebView && isSameOriginAllowed(url, failingUrl)) {
            // The cause joins description and code, e.g. description "timeout" with code -8 gives
            // "timeout [-8]"; the field named isError is set by reflection and the view hidden
            // before message 402 reaches the page.
            Map<String, String> param = new HashMap<>(2);
            param.put("cause", description + " [" + errorCode + "]");
            param.put("url", failingUrl);
            ReflectionHelper2.setFieldValue(this, "isError", true);
            view.setVisibility(View.INVISIBLE);
            uc.onMessage(402, param);
        }

        if (MonitorRegistry.getErrorMonitor() != null) {
            // The page URL is reported when present, with failingUrl used when it is null.
            MonitorRegistry.getErrorMonitor().didOccurNativeError(url == null ? failingUrl : url, errorCode, description);
        }

        SwitchCoreStat.reportLoadError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21737")) {
            return (Boolean) change.ipc$dispatch("21737", new Object[]{this, webView, request});
        }
        // A null request or URL becomes a null url, so both callbacks share the String overload's
        // decision path.
        final String url = request != null && request.getUrl() != null ? request.getUrl().toString() : null;
        return shouldOverrideUrlLoading(webView, url);
    }

    /**
     * @param webView WebView
     * @param request WebResourceRequest
     * @return 拦截器返回的响应，没有则交给父类处理
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21683")) {
            return (WebResourceResponse) change.ipc$dispatch("21683", new Object[]{this, webView, request});
        }
        if (null != request) {
            // Because of the short-circuit, only sub-frame requests reach compareAndSet;
            // main-frame requests never flip the flag.
            if (!request.isForMainFrame() && hasLoadedSubResource.compareAndSet(false, true)) {
                WpkReporterInjector.injectWpkReporter(webView);
            }
            // 通知 httpdns 当前请求的域名
            notifyHttpDns(request.getUrl());
            // A non-null response from the chain is served as is and the parent client is not
            // asked; a null request skips both HttpDns and the chain.
            WebResourceResponse response = interceptors.shouldInterceptRequest(webView, request);
            if (response != null) {
                return response;
            }
        }

        return super.shouldInterceptRequest(webView, request);
    }

    /**
     * Tries, in order, a native route, a WebView-loadable scheme and a system scheme; returning
     * true keeps the WebView from loading the URL.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "21769")) {
            return (Boolean) change.ipc$dispatch("21769", new Object[]{this, webView, url});
        }
        Logger4.debug(TAG, "shouldOverrideUrlLoading..." + url);
        final Postcard postcard = resolveRoute(url);
        if (postcard != null) {
            try {
                WebViewLogger.logVerbose("shouldOverrideUrlLoading (ccnews): " + url);
                postcard.navigation();
            } catch (Throwable e) {
                WebViewLogger.logEvent("shouldOverrideUrlLoading", "-1", Log.getStackTraceString(e));
                WebViewLogger.logError("shouldOverrideUrlLoading", e);
            }
            // Returns true even when navigation throws, so a routed URL is never loaded in the
            // WebView.
            return true;
        }

        // http/https 及 WebView 支持的 scheme 由 WebView 加载，可下载的文件交给系统打开
        if (URLUtil.isHttp(url) || URLUtil.isHttps(url) || startsWithAny(url, webViewSchemes)) {
            String fileUrl = url;
            String ext = MimeTypeMap.getFileExtensionFromUrl(fileUrl);
            if (matchesAnyExtension(ext, downloadExtensions)) {
                WebViewUtils.openUrlBySystem(url);
                return true;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }

        if (startsWithAny(url, systemSchemes)) {
            WebViewLogger.logVerbose("shouldOverrideUrlLoading (isSystemSupportScheme):" + url);
            WebViewUtils.openUrlBySystem(url);
        }

        // Any URL reaching here is consumed whether or not the system opened it, so unrecognised
        // schemes never load in the WebView.
        return true;
    }
}
