/*
 * Registers redirects so the multi-router sends the point-detail and Q&A page routes to the
 * /biz/web container, exposed as an IModuleRouterRedirect service through AutoService.
 */
package com.calteno.open.biz.webview;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.router.IModuleRouterRedirect;
import com.calteno.open.service.module.services.router.IMultiRouter;

/**
 * @description: 将指定路由重定向到biz web容器
 */
@AutoService(IModuleRouterRedirect.class)
public class BizWebViewRouterRedirect implements IModuleRouterRedirect {

    @Override
    public void init(@NonNull IMultiRouter multiRouter) {
        if (multiRouter != null) {
            multiRouter.register("/motivation/point_detail", "/biz/web");
            multiRouter.register("/qa/qa_page", "/biz/web");
        }
    }

}
