package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.unified.web.TestToastAction;

import java.util.Map;

public class ARouter$$Providers$$unifiedweb implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.framework.router.IActionProvider", RouteMeta.build(RouteType.PROVIDER, TestToastAction.class, "/test/toast", "test", null, -1, -2147483648));
  }
}
