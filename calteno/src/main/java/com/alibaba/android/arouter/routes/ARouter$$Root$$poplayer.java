/*
 * Registers one route group, "popup", in the root map the caller supplies.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$poplayer implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores only the class; put overwrites any earlier "popup" entry.
    routes.put("popup", ARouter$$Group$$popup.class);
  }
}
