/*
 * Adds one group entry, keyed "chuanxilu", to the caller's route-root map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$president implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The group class is referenced, not instantiated; an existing key is replaced.
    routes.put("chuanxilu", ARouter$$Group$$chuanxilu.class);
  }
}
