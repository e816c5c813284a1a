/*
 * Adds the test group's single provider route, so /test/toast resolves to TestToastAction.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.unified.web.TestToastAction;

import java.util.Map;

public class ARouter$$Group$$test implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/test/toast", RouteMeta.build(RouteType.PROVIDER, TestToastAction.class, "/test/toast", "test", null, -1, -2147483648));
  }
}
