package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.launcher.safety.EncryptService;

import java.util.Map;

/**
 * The launcher's "common" group, as ARouter's processor writes it from the @Route paths.
 */
public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/encrypt", RouteMeta.build(RouteType.PROVIDER, EncryptService.class, "/common/encrypt", "common", null, -1, -2147483648));
  }
}
