/*
 * Registers the "mobile_produce" group name against its group class in the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$torchrts implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only a class reference is stored; put overwrites an existing key.
    routes.put("mobile_produce", ARouter$$Group$$mobile_produce.class);
  }
}
