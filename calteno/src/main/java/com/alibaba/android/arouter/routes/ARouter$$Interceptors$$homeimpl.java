/*
 * Registers HomePageRouterInterceptor under key 9, the highest key among the interceptor groups
 * shown here, in the shared interceptor map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.homeimpl.HomePageRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$homeimpl implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(9, HomePageRouterInterceptor.class);
  }
}
