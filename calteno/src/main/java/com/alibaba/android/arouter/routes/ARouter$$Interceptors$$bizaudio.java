/*
 * Registers RadioPlayerInterceptor under key 7 in the shared interceptor map. No other interceptor
 * group shown here uses that key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.biz.audio.RadioPlayerInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$bizaudio implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(7, RadioPlayerInterceptor.class);
  }
}
