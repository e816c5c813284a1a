/*
 * Adds the trump group's one activity route, so /trump/channel_list opens TrumpChannelListActivity
 * without declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.feedsimpl.trump.channellist.TrumpChannelListActivity;

import java.util.Map;

public class ARouter$$Group$$trump implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/trump/channel_list", RouteMeta.build(RouteType.ACTIVITY, TrumpChannelListActivity.class, "/trump/channel_list", "trump", null, -1, -2147483648));
  }
}
