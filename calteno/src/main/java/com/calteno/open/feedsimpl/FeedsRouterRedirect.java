/*
 * Registers a router mapping between two paths during init. @AutoService generates the service
 * registration entry so ServiceLoader can discover this IModuleRouterRedirect implementation.
 */
package com.calteno.open.feedsimpl;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.router.IModuleRouterRedirect;
import com.calteno.open.service.module.services.router.IMultiRouter;

@AutoService(IModuleRouterRedirect.class)
public class FeedsRouterRedirect implements IModuleRouterRedirect {
    @Override
    public void init(@NonNull IMultiRouter router) {
        if (router != null)
            router.register("/home/single_channel", "/channel/single");
    }
}
