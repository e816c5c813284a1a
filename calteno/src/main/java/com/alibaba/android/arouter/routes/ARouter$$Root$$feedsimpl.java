package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$feedsimpl implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("channel", ARouter$$Group$$channel.class);
    routes.put("picker", ARouter$$Group$$picker.class);
    routes.put("trump", ARouter$$Group$$trump.class);
  }
}
