/*
 * Adds the start_up group's single route, so /start_up/user_pre_tags opens PreTagsActivity; it
 * declares no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.userpretags.PreTagsActivity;

import java.util.Map;

public class ARouter$$Group$$start_up implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/start_up/user_pre_tags", RouteMeta.build(RouteType.ACTIVITY, PreTagsActivity.class, "/start_up/user_pre_tags", "start_up", null, -1, -2147483648));
  }
}
