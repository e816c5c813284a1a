package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.service.module.services.account.UserInfoService;
import com.calteno.open.service.module.services.router.MultiRouterService;
import com.calteno.open.service.module.services.servicehub.TimeService;
import com.calteno.open.service.module.services.servicehub.TraceService;

import java.util.Map;

public class ARouter$$Providers$$serviceModule implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.PathReplaceService", RouteMeta.build(RouteType.PROVIDER, MultiRouterService.class, "/path/replace", "path", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.ITimeService", RouteMeta.build(RouteType.PROVIDER, TimeService.class, "/service_hub/time", "service_hub", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.ITraceService", RouteMeta.build(RouteType.PROVIDER, TraceService.class, "/service_hub/trace", "service_hub", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.IUserService", RouteMeta.build(RouteType.PROVIDER, UserInfoService.class, "/service_hub/userinfo", "service_hub", null, -1, -2147483648));
  }
}
