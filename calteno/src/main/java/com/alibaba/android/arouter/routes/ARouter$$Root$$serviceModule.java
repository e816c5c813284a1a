/*
 * Adds two route groups, "path" and "service_hub", to the caller's root map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$serviceModule implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each put stores a class reference without loading its routes.
    routes.put("path", ARouter$$Group$$path.class);
    // The two keys differ, so both entries remain.
    routes.put("service_hub", ARouter$$Group$$service_hub.class);
  }
}
