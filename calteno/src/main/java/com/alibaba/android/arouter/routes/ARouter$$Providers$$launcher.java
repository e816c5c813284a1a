package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.launcher.safety.EncryptService;

import java.util.Map;

/**
 * The launcher's providers, as ARouter's processor lists a module's @Route services: the security
 * plug-in asks for IEncryptService by its class.
 */
public class ARouter$$Providers$$launcher implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.base.service.IEncryptService", RouteMeta.build(RouteType.PROVIDER, EncryptService.class, "/common/encrypt", "common", null, -1, -2147483648));
  }
}
