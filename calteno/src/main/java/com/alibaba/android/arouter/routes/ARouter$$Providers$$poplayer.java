package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.r.poplayer.PopLayerImpl;

import java.util.Map;

public class ARouter$$Providers$$poplayer implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.calteno.open.base.service.popup.IPopupService", RouteMeta.build(RouteType.PROVIDER, PopLayerImpl.class, "/internal/popup", "popup", null, -1, -2147483648));
  }
}
