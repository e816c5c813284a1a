package com.calteno.open.service.module.services.web;

import androidx.annotation.NonNull;

/**
 * h5页面js bridge API权限校验接口
 */
public interface IJSAPIAuthCheckService {

    /**
     * JSAPI权限校验
     *
     * @param jsApiName          JSAPI名称
     * @param webPageOrigin      发起js bridge调用所在h5页面的origin
     * @param webPageHost        发起js bridge调用所在h5页面的url
     * @param lastPageStatParams 发起js bridge调用所在h5页面的url quert parameters
     */
    boolean apiAuthCheck(@NonNull String jsApiName, @NonNull String webPageOrigin, @NonNull String webPageHost, String lastPageStatParams);
}
