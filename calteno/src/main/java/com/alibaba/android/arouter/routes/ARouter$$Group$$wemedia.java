/*
 * Adds the wemedia group's one activity route, /wemedia/home to WeMediaAuthorActivity, with type
 * codes for its two extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.subscribe.ui.WeMediaAuthorActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$wemedia implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // wemedia_id and wemedia_type both carry code 8.
    atlas.put("/wemedia/home", RouteMeta.build(RouteType.ACTIVITY, WeMediaAuthorActivity.class, "/wemedia/home", "wemedia", new HashMap<String, Integer>() {{put("wemedia_id", 8); put("wemedia_type", 8); }}, -1, -2147483648));
  }
}
