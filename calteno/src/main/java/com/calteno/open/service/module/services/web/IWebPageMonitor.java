package com.calteno.open.service.module.services.web;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IWebPageMonitor {

    /**
     * Web Container Type
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface WebContainerType {

        /**
         * 老的UCWeb
         */
        int old = 0;

        /**
         * unified web
         */
        int unified_web = 1;
    }

    /**
     * LoadUrl 之前的回调
     */
    void onLoadUrl(@Nullable String url, @NonNull Object loadInfo, @Nullable String referUrl);


    /**
     * WebViewCreate 之前的回调
     */
    void onWebViewCreated(@Nullable String url, int type);


    /**
     * 渲染成功回调
     */
    void onRenderSuccess(@Nullable String url);

    /**
     * web Activity create completed.
     */
    void onWebActivityCreated(@Nullable String url, @NonNull Activity activity);

    /**
     * web view event callback
     */
    void onWebViewEvent(int event, @Nullable String url, Object info);

    /**
     * @param type {@link IWebPreloadService.PreloadType}
     */
    void onWebViewCreated(@Nullable String url, int containerType, @IWebPreloadService.PreloadType String type);

    /**
     * @param source      信息流里面的 card type, 非信息流必为 null.
     * @param containerId 信息流里面投放的 containerId 非信息流必为 null.
     * @param blockType   卡片内可视的有效的 blockType.
     */
    void onEntryClick(@Nullable String url, @Nullable String source, int position,
                             @Nullable String containerId, int blockType);
}
