/*
 * Adds the topic group's two activity routes, a topic detail and a topic module detail, each with
 * no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.news.detail.topic.TopicDetailActivity;
import com.calteno.open.news.detail.topic.TopicModuleDetailActivity;

import java.util.Map;

public class ARouter$$Group$$topic implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each map key repeats the path argument, and that is the string callers navigate with.
    atlas.put("/topic/detail", RouteMeta.build(RouteType.ACTIVITY, TopicDetailActivity.class, "/topic/detail", "topic", null, -1, -2147483648));
    atlas.put("/topic/module_detail", RouteMeta.build(RouteType.ACTIVITY, TopicModuleDetailActivity.class, "/topic/module_detail", "topic", null, -1, -2147483648));
  }
}
