/*
 * Registers, through AutoService, an IWebPreloadService implementation that forwards each preload
 * request to the shared WebPreloadCache instance, either by preload type alone or together with a
 * specific URL.
 */
package com.calteno.open.biz.webview.preload;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.web.IWebPreloadService;

import unnamed.WebPreloadCache;

@AutoService(IWebPreloadService.class)
public class WebPreloadServiceImpl implements IWebPreloadService {

    @Override
    public void preloadWebDocument(@PreloadType String prefetchType) {
        WebPreloadCache.getInstance().preload(prefetchType);
    }

    @Override
    public void preloadWebDocument(@NonNull String url, @PreloadType String prefetchType) {
        WebPreloadCache.getInstance().preloadUrl(url, prefetchType);
    }
}
