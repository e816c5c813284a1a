/*
 * Adds the radio group's one activity route, /radio/programlist to RadioProgramActivity, and
 * records a type code for each of its three named extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.radio.RadioProgramActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$radio implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // radioId and channelId share type code 8 and userPlayerData has 0; each key must match an
    // extra name the activity reads.
    atlas.put("/radio/programlist", RouteMeta.build(RouteType.ACTIVITY, RadioProgramActivity.class, "/radio/programlist", "radio", new HashMap<String, Integer>() {{put("radioId", 8); put("userPlayerData", 0); put("channelId", 8); }}, -1, -2147483648));
  }
}
