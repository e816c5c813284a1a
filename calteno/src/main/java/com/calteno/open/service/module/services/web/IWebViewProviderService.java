package com.calteno.open.service.module.services.web;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 获得 webViewProvider
 */
public interface IWebViewProviderService {

    /**
     * Source retention means only Lint checks WebType; at runtime any string passes.
     * getWebType(String) returns an unannotated String. Prefer the no-argument getWebViewProvider,
     * which is non-null; the deprecated typed lookup may return null.
     */
    @StringDef(value = {
            TYPE_OLD,
            TYPE_UNIFIED_WEB})
    @Retention(RetentionPolicy.SOURCE)
    @interface WebType {
    }

    /**
     * 所有的 IWebView 都是通过这个伪 Web Type 静态获得的
     */
    String TYPE_UNIFIED_WEB = "web_type_unified";

    /**
     * 或者老的base view链路的兼容类型
     */
    String TYPE_OLD = "web_type_old";

    /**
     * 获得当前正在使用的 IWebViewProvider
     *
     * @return IWebViewProvider
     */
    @NonNull
    IWebViewProvider getWebViewProvider();

    /**
     * @param url 为空时默认使用 InAppBrowser 策略
     */
    String getWebType(String url);

    /**
     * check if web container match test
     * @param url          url
     * @return true or false
     */
    boolean isWebContainerMatchTest(String url);

    /**
     * check if web route match test
     *
     * @param url url
     * @return true or false
     * @see #TYPE_OLD
     * @see #TYPE_UNIFIED_WEB
     */
    boolean isWebRouteMatchTest(@NonNull String url, @Nullable String webType);

    /**
     * 根据 type 来获得合适的 WebViewProvider 实现类
     *
     * @param type type
     * @return IWebViewProvider
     */
    @Nullable
    @Deprecated
    IWebViewProvider getWebViewProvider(String type);

    /**
     * 添加 webViewProvider 到仓库
     */
    void add(@NonNull IWebViewProvider webViewProvider);


}
