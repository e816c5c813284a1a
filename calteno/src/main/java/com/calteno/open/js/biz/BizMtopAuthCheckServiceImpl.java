/*
 * Registers, through AutoService, a JS API permission check. The decision for an API name,
 * version, content type and query string is delegated to MtopBridgePlugin.isRequestAllowed.
 */
package com.calteno.open.js.biz;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.web.IJSAPIAuthCheckService;

import unnamed.MtopBridgePlugin;

@AutoService(IJSAPIAuthCheckService.class)
public class BizMtopAuthCheckServiceImpl implements IJSAPIAuthCheckService {
    @Override
    public boolean apiAuthCheck(@NonNull String apiName, @NonNull String apiVersion, @NonNull String contentType, String queryParams) {
        return MtopBridgePlugin.isRequestAllowed(apiName, apiVersion, contentType, queryParams);
    }
}
