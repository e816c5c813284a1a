/*
 * Registers FeedsDetailRouterInterceptor under key 3 in the shared interceptor map, whose integer
 * keys set the order among interceptors.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.news.detail.FeedsDetailRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$news implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(3, FeedsDetailRouterInterceptor.class);
  }
}
