/*
 * Hooks into ARouter's path replacement so that routed paths are swapped for registered real
 * paths. forString and forUri both go through resolveRealPath, which gets IMultiRouter from
 * ServiceManager and asks it for a mapping. When the service is absent or the path has no mapping,
 * the input is returned unchanged. For example, after register("/a/b", "/c/d"), forString("/a/b")
 * gives "/c/d" and forString("/x") gives "/x".
 */
package com.calteno.open.service.module.services.router;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.module.manager.ServiceManager;

import org.jetbrains.annotations.Nullable;

import unnamed.StringUtils5;

@Route(path = "/path/replace")
public class MultiRouterService implements PathReplaceService {
  private static transient IpChange $ipChange;

  @Nullable
  public final String resolveRealPath(String routerPath) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11678")) {
      return (String) change.ipc$dispatch("11678", new Object[]{this, routerPath});
    }
    // The service is looked up again on every call, not cached.
    IMultiRouter multiRouter = ServiceManager.instance.getService(IMultiRouter.class);
    if (multiRouter != null) return multiRouter.getRealPath(routerPath);
    return null;
  }

  @Override
  public String forString(String s) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11614")) {
      return (String) change.ipc$dispatch("11614", new Object[]{this, s});
    }
    String realPath = resolveRealPath(s);
    if (StringUtils5.isNotEmpty(realPath)) return realPath;
    return s;
  }

  @Override
  public Uri forUri(Uri uri) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11670")) {
      return (Uri) change.ipc$dispatch("11670", new Object[]{this, uri});
    }
    // The whole Uri string is the key, so /a/b?id=1 does not match a mapping registered for /a/b.
    String realPath = resolveRealPath(uri.toString());
    if (StringUtils5.isNotEmpty(realPath)) return Uri.parse(realPath);
    return uri;
  }

  @Override
  public void init(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "11820")) {
      change.ipc$dispatch("11820", new Object[]{this, context});
    }
  }

}
