/*
 * Registers three interceptors from the unified web module in the shared interceptor map, under
 * keys 0, 1 and 5. Their keys sort them among the interceptors of other groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.unified.web.Http2RouterInterceptor;
import com.calteno.unified.web.UnifiedWebRouterInterceptor;
import com.calteno.unified.web.test.WebContainerTestRouterInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$unifiedweb implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    // Key 0 is the lowest used by any interceptor group shown here.
    interceptors.put(0, WebContainerTestRouterInterceptor.class);
    interceptors.put(1, Http2RouterInterceptor.class);
    interceptors.put(5, UnifiedWebRouterInterceptor.class);
  }
}
