/*
 * Adds two activity routes to the unified group, a web page screen and a separate forbidden page
 * screen.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.unified.web.UnifiedWebActivity;
import com.calteno.unified.web.WebForbiddenActivity;

import java.util.Map;

public class ARouter$$Group$$unified implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument declares no typed extras, so any values the caller passes are not listed
    // in this table.
    atlas.put("/unified/web", RouteMeta.build(RouteType.ACTIVITY, UnifiedWebActivity.class, "/unified/web", "unified", null, -1, -2147483648));
    atlas.put("/unified/web_forbidden", RouteMeta.build(RouteType.ACTIVITY, WebForbiddenActivity.class, "/unified/web_forbidden", "unified", null, -1, -2147483648));
  }
}
