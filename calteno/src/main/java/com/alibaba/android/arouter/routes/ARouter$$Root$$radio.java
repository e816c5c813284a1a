/*
 * Fills the caller's root map with a single group named "radio".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$radio implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Map.put replaces any prior entry keyed "radio" with this class.
    routes.put("radio", ARouter$$Group$$radio.class);
  }
}
