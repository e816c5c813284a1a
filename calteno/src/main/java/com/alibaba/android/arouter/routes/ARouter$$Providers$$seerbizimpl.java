package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.calteno.open.seerbizimpl.SeerServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$seerbizimpl implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.base.service.ISeerService", RouteMeta.build(RouteType.PROVIDER, SeerServiceImpl.class, "/seer_adapter/seer_service", "seer_adapter", null, -1, -2147483648));
  }
}
