/*
 * Registers the "seer_adapter" group name against its group class in the supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$seerbizimpl implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Only a class reference is stored; put overwrites a duplicate key.
    routes.put("seer_adapter", ARouter$$Group$$seer_adapter.class);
  }
}
