/*
 * Adds three provider routes for the time, trace and user info services to the service_hub group,
 * so each one can be found by its path after the group loads.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.service.module.services.account.UserInfoService;
import com.calteno.open.service.module.services.servicehub.TimeService;
import com.calteno.open.service.module.services.servicehub.TraceService;

import java.util.Map;

public class ARouter$$Group$$service_hub implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Map.put replaces any earlier value under the same key, so two routes with one path would
    // leave only the later one in the table.
    atlas.put("/service_hub/time", RouteMeta.build(RouteType.PROVIDER, TimeService.class, "/service_hub/time", "service_hub", null, -1, -2147483648));
    atlas.put("/service_hub/trace", RouteMeta.build(RouteType.PROVIDER, TraceService.class, "/service_hub/trace", "service_hub", null, -1, -2147483648));
    atlas.put("/service_hub/userInfo", RouteMeta.build(RouteType.PROVIDER, UserInfoService.class, "/service_hub/userinfo", "service_hub", null, -1, -2147483648));
  }
}
