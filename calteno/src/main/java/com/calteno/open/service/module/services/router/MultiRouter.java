/*
 * Keeps the router-path to real-path table in a HashMap. register adds entries, and getRealPath
 * reads them back, giving null for a path never registered.
 */
package com.calteno.open.service.module.services.router;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.auto.service.AutoService;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Router
 */
@AutoService(IMultiRouter.class)
public class MultiRouter implements IMultiRouter {
  private static transient IpChange $ipChange;

  /**
   * Keys must match exactly. The field is public, so code outside this class can change the table
   * too.
   */
  public Map<String, String> pathMap = new HashMap<>();

  @Nullable
  @Override
  public String getRealPath(@NonNull String routerPath) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11455")) {
      return (String) change.ipc$dispatch("11455", new Object[]{this, routerPath});
    }
    return pathMap.get(routerPath);
  }

  @Override
  public void register(@NonNull String routerPath, @NonNull String realPath) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11474")) {
      change.ipc$dispatch("11474", new Object[]{this, routerPath, realPath});
      return;
    }
    // put runs before the check, so a duplicate routerPath has already replaced the earlier real
    // path. The message carries the key and the replaced value.
    String prev = pathMap.put(routerPath, realPath);
    AssertUtil.check(prev == null, "routerPath:" + routerPath + ", prev value:" + prev);
  }

}
