/*
 * Triggers preloading of web documents, either by rule alone or for a given h5 url. Each request
 * is tagged with the PreloadType moment that caused it.
 */
package com.calteno.open.service.module.services.web;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

/**
 * Web 预加载
 */
public interface IWebPreloadService {

    /**
     * 预加载类型定义
     */
    @StringDef(value = {
            PreloadType.onUCCorePrepared,
            PreloadType.onConfigChanged,
            PreloadType.NONE,
            PreloadType.onClick
    })
    @interface PreloadType {
        //soreback预初始化完成时
        String onUCCorePrepared = "onUCCorePrepared";
        //apollo config配置改变时
        String onConfigChanged = "onConfigChanged";
        // This is the only type without a trigger comment, and its value is the lowercase "none"
        // while the other values match their constant names.
        String NONE = "none";
        //点击时
        String onClick = "onClick";
    }

    /**
     * 预加载规则
     *
     * @param preloadType 表示在哪个时机点触发的预加载
     */
    void preloadWebDocument(@PreloadType String preloadType);

    /**
     * 预加载规则
     *
     * @param url         h5页面的地址
     * @param preloadType 表示在哪个时机点触发的预加载
     */
    void preloadWebDocument(@NonNull String url, @PreloadType String preloadType);
}
