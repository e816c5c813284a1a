/*
 * Adds the video group's single activity route, so /video/simple_player opens
 * SimpleVideoPlayActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.torch.video.adapter.activity.SimpleVideoPlayActivity;

import java.util.Map;

public class ARouter$$Group$$video implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/video/simple_player", RouteMeta.build(RouteType.ACTIVITY, SimpleVideoPlayActivity.class, "/video/simple_player", "video", null, -1, -2147483648));
  }
}
