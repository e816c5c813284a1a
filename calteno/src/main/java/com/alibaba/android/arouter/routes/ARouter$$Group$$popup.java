/*
 * Adds one provider route to the popup group, so the path /internal/popup resolves to a
 * PopLayerImpl service.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.r.poplayer.PopLayerImpl;

import java.util.Map;

public class ARouter$$Group$$popup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group is passed in as popup, so it does not have to match the path's first segment,
    // internal.
    atlas.put("/internal/popup", RouteMeta.build(RouteType.PROVIDER, PopLayerImpl.class, "/internal/popup", "popup", null, -1, -2147483648));
  }
}
