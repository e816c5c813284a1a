package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calteno.open.support.plugin.download.DownloadManager;
import com.calteno.open.support.plugin.network.NetWorkPlugin;
import com.calteno.open.support.plugin.security.SecurityPlugin;
import com.calteno.open.support.plugin.seer.SeerServiceImpl;
import com.calteno.open.support.plugin.user.UserInfoPlugin;

import java.util.Map;

/** The service hub's plugins that name the group "plugin" in their @Route. */
public class ARouter$$Group$$plugin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/internal/download", RouteMeta.build(RouteType.PROVIDER, DownloadManager.class, "/internal/download", "plugin", null, -1, -2147483648));
    atlas.put("/internal/network", RouteMeta.build(RouteType.PROVIDER, NetWorkPlugin.class, "/internal/network", "plugin", null, -1, -2147483648));
    atlas.put("/internal/security", RouteMeta.build(RouteType.PROVIDER, SecurityPlugin.class, "/internal/security", "plugin", null, -1, -2147483648));
    atlas.put("/internal/seer", RouteMeta.build(RouteType.PROVIDER, SeerServiceImpl.class, "/internal/seer", "plugin", null, -1, -2147483648));
    atlas.put("/internal/userInfo", RouteMeta.build(RouteType.PROVIDER, UserInfoPlugin.class, "/internal/userInfo", "plugin", null, -1, -2147483648));
  }
}
