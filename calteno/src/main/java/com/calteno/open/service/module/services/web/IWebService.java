package com.calteno.open.service.module.services.web;

import androidx.annotation.Nullable;

/**
 * Both input and result are nullable; callers must handle a null URL.
 */
public interface IWebService {
    /**
     * 获取图片添加原图参数后的名字
     *
     * @param url remoteView 中带有图片url的字段对应的url,如BackgroundUrl, 或则ImageUrl..
     * @return 返回添加原图参数的图片地址
     */
    @Nullable
    String getRealImageUrl(@Nullable String url);
}
