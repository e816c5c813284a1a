/*
 * Fills the caller's root map with one group entry keyed "editor".
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$texteditor implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores the class reference only; a duplicate key is replaced.
    routes.put("editor", ARouter$$Group$$editor.class);
  }
}
