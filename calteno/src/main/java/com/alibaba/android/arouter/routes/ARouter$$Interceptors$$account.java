/*
 * Registers SettingsPageInterceptor under integer key 6 in the router's shared interceptor map,
 * where the keys order interceptors across all groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.calteno.open.account.settings.SettingsPageInterceptor;

import java.util.Map;

public class ARouter$$Interceptors$$account implements IInterceptorGroup {
  @Override
  public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    interceptors.put(6, SettingsPageInterceptor.class);
  }
}
