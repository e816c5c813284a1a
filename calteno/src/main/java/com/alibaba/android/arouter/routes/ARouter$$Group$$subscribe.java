/*
 * Adds the subscribe group's only route, so /subscribe/mineex maps to MySubscribePresent,
 * registered with the ACTIVITY route type.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.subscribe.base.present.MySubscribePresent;

import java.util.Map;

public class ARouter$$Group$$subscribe implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/subscribe/mineex", RouteMeta.build(RouteType.ACTIVITY, MySubscribePresent.class, "/subscribe/mineex", "subscribe", null, -1, -2147483648));
  }
}
