/*
 * Adds three provider routes, for a UI service, an environment service and a remote logger, to one
 * group named supportpluginpaas. The paths do not share a first segment.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.support.plugin.paas.EnvironmentServiceImpl;
import com.calteno.open.support.plugin.paas.RemoteLoggerImpl;
import com.calteno.open.support.plugin.paas.UIServiceImpl;

import java.util.Map;

public class ARouter$$Group$$supportPluginPaas implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // /flutter_ui_plugin has a single segment, so the group string is passed in and not read from
    // the path.
    atlas.put("/flutter_ui_plugin", RouteMeta.build(RouteType.PROVIDER, UIServiceImpl.class, "/flutter_ui_plugin", "supportpluginpaas", null, -1, -2147483648));
    atlas.put("/internal/environment", RouteMeta.build(RouteType.PROVIDER, EnvironmentServiceImpl.class, "/internal/environment", "supportpluginpaas", null, -1, -2147483648));
    // RemoteLoggerImpl is also put, under its class name, into the provider index of
    // ARouter$$Providers$$SupportPluginPaas with this same path.
    atlas.put("/internal/log", RouteMeta.build(RouteType.PROVIDER, RemoteLoggerImpl.class, "/internal/log", "supportpluginpaas", null, -1, -2147483648));
  }
}
