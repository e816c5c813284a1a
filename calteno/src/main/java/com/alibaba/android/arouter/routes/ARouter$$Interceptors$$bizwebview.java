/*
 * Registers WebViewMonitorInterceptor under key 2 in the shared interceptor map, where keys sort
 * the interceptors from every group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.biz.webview.WebViewMonitorInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$bizwebview implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(2, WebViewMonitorInterceptor.class);
  }
}
