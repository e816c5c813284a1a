package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.flutter.dynamic.FlutterDynamicDownloadActionProvider;

import java.util.Map;

public class ARouter$$Providers$$flutter implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.framework.router.IActionProvider", RouteMeta.build(RouteType.PROVIDER, FlutterDynamicDownloadActionProvider.class, "/dynamic/flutter_dynamic_download_action", "dynamic", null, -1, -2147483648));
  }
}
