/*
 * Registers a single route group, "speech", in the caller-supplied root map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$speechui implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put overwrites any earlier "speech" entry with this class.
    routes.put("speech", ARouter$$Group$$speech.class);
  }
}
