/*
 * Fills the supplied root map with one group entry keyed "start_up".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$userpretags implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The class is referenced, not loaded; put overwrites a duplicate key.
    routes.put("start_up", ARouter$$Group$$start_up.class);
  }
}
