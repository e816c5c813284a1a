/*
 * Adds two activity routes to the tinyvideo group, one for a video collection and one for a single
 * video page, each without declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.tinyvideo.TinyVideoActivity;
import com.calteno.open.tinyvideo.TinyVideoCollectionActivity;

import java.util.Map;

public class ARouter$$Group$$tinyvideo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The two puts are independent and their order does not matter, since each uses a distinct
    // key.
    atlas.put("/tinyvideo/video_collection", RouteMeta.build(RouteType.ACTIVITY, TinyVideoCollectionActivity.class, "/tinyvideo/video_collection", "tinyvideo", null, -1, -2147483648));
    atlas.put("/tinyvideo/video_page", RouteMeta.build(RouteType.ACTIVITY, TinyVideoActivity.class, "/tinyvideo/video_page", "tinyvideo", null, -1, -2147483648));
  }
}
