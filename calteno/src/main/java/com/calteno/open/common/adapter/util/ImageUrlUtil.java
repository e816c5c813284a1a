/*
 * Static helpers for image addresses: one resolves a path through the web service registered with
 * ServiceManager and falls back to the input, and two classify a string as a data: URL or an
 * http/https address.
 */
package com.calteno.open.common.adapter.util;

import androidx.annotation.NonNull;

import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebService;

import unnamed.StringUtils5;

public class ImageUrlUtil {

    /**
     * 获取真实的图片路径，取不到时返回原路径
     */
    @NonNull
    public static String getRealImagePath(@NonNull String path) {
        // 从IWebService获取真实的图片地址
        IWebService webService = ServiceManager.Companion.getService(IWebService.class);
        // With no registered web service nothing can resolve the path, so the input comes back
        // unchanged.
        if (webService == null) {
            return path;
        }
        String imagePath = webService.getRealImageUrl(path);
        // A result replaces the input only when it is non-empty; otherwise the original path is
        // returned.
        if (StringUtils5.isNotEmpty(imagePath)) {
            return imagePath;
        }

        return path;
    }

    /**
     * 判断是否为base64图片地址（以 data: 开头）
     * @param url url
     * @return 是否为base64图片地址
     */
    public static boolean isBase64ImageUrl(@NonNull String url) {
        return url.startsWith("data:");
    }

    /**
     * 是否为远程地址
     */
    public static boolean isRemoteUrl(@NonNull String url) {
        // Both checks go through URLUtil; every other scheme, data: included, returns false.
        return URLUtil.isHttps(url) || URLUtil.isHttp(url);
    }
}
