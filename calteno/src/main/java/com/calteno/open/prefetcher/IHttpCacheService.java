package com.calteno.open.prefetcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import unnamed.PrefetchConfig;
import unnamed.ValueHolder4;

/**
 * shouldInterceptRequest returns null when there is no prefetched content to serve for the
 * request.
 */
public interface IHttpCacheService {

    /**
     * 在预拉取初始化的时候调用
     */
    void init(@NonNull ValueHolder4 context);

    /**
     * 网页加载空白页回调上报
     */
    void onBlankPage();

    /**
     * 更新预拉取的缓存配置
     *
     * @param config 预拉取配置
     */
    void updateCacheConfig(PrefetchConfig config);

    /**
     * Receives the destroyed WebView together with its root frame session id.
     */
    void onWebViewDestroyed(WebView webView, String rootFrameSessionId);

    /**
     * 根据资源的uri查询预拉取的缓存类型
     *
     * @param uri 请求地址信息
     * @return 缓存类型
     */
    CacheType queryCacheType(String uri);

    /**
     * 获取预拉取的资源内容
     *
     * @param webView             WebView
     * @param request             资源请求地址信息
     * @return 预拉取的资源内容，如果存在【包含资源内容和资源响应头】。
     */
    @Nullable
    WebResourceResponse shouldInterceptRequest(WebView webView, String request);

}
