/*
 * Registers DataPrefetchInterceptor under key 4 in the shared interceptor map. Keys 0 to 9 are
 * each used once across these interceptor groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.feeds.detail.prefetch.DataPrefetchInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$feedsdetailmodel implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(4, DataPrefetchInterceptor.class);
  }
}
