/*
 * Adds the seer_adapter group's one provider route, so /seer_adapter/seer_service resolves to
 * SeerServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.seerbizimpl.SeerServiceImpl;

import java.util.Map;

public class ARouter$$Group$$seer_adapter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means no extras are declared for this route.
    atlas.put("/seer_adapter/seer_service", RouteMeta.build(RouteType.PROVIDER, SeerServiceImpl.class, "/seer_adapter/seer_service", "seer_adapter", null, -1, -2147483648));
  }
}
