/*
 * Registers two route groups, "test" and "unified", in the caller's root map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$unifiedweb implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores class references only; nothing is instantiated here.
    routes.put("test", ARouter$$Group$$test.class);
    // A distinct key, so both entries coexist.
    routes.put("unified", ARouter$$Group$$unified.class);
  }
}
