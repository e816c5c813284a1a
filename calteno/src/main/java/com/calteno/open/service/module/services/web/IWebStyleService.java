package com.calteno.open.service.module.services.web;

import androidx.annotation.NonNull;

/**
 * web style service
 */
public interface IWebStyleService {

    /**
     * 添加web style id
     *
     * @param url web url
     * @return 添加style id后的url
     */
    @NonNull
    String addWebStyleId(@NonNull String url);
}
