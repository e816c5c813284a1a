/*
 * Registers PresidentRouterInterceptor under key 8 in the shared interceptor map. A new
 * interceptor must not reuse an existing key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.president.PresidentRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$president implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(8, PresidentRouterInterceptor.class);
  }
}
