package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.launcher.injection.TimeServiceImpl;
import com.calteno.open.launcher.injection.UserServiceImpl;
import com.calteno.open.launcher.network.NetworkService;
import com.calteno.open.launcher.safety.EncryptService;

import java.util.Map;

public class ARouter$$Providers$$launcher implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.base.service.IEncryptService", RouteMeta.build(RouteType.PROVIDER, EncryptService.class, "/common/encrypt", "common", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.INetWorkService", RouteMeta.build(RouteType.PROVIDER, NetworkService.class, "/common/network", "common", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.ITimeService", RouteMeta.build(RouteType.PROVIDER, TimeServiceImpl.class, "/common/time", "common", null, -1, -2147483648));
    providers.put("com.calteno.open.base.service.IUserService", RouteMeta.build(RouteType.PROVIDER, UserServiceImpl.class, "/common/user", "common", null, -1, -2147483648));
  }
}
