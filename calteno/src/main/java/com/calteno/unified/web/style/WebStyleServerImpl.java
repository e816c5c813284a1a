/*
 * Provides the web style service, registered with AutoService so ServiceLoader can find it. Each
 * style id is passed to the shared WebStyleConfig, and its result is returned.
 */
package com.calteno.unified.web.style;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.web.IWebStyleService;

import unnamed.WebStyleConfig;

@AutoService(IWebStyleService.class)
public class WebStyleServerImpl implements IWebStyleService {

    @NonNull
    @Override
    public String addWebStyleId(@NonNull @WebStyleCons.WebStyle String styleId) {
        return WebStyleConfig.getInstance().applyStyle(styleId);
    }
}
