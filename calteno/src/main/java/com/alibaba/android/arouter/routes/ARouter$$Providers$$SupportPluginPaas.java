/*
 * Adds one entry to the provider index, keyed by the full class name of RemoteLoggerImpl and not
 * by a path, so the logger can be found by that name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.support.plugin.paas.RemoteLoggerImpl;

import java.util.Map;

public class ARouter$$Providers$$SupportPluginPaas implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The meta repeats the path /internal/log, while the group here is spelled supportPluginPaas.
    providers.put("com.calteno.open.support.plugin.paas.RemoteLoggerImpl", RouteMeta.build(RouteType.PROVIDER, RemoteLoggerImpl.class, "/internal/log", "supportPluginPaas", null, -1, -2147483648));
  }
}
