/*
 * Router interceptor that redirects "/mine/page" to "/home/main" with tabId "tab_mine" and passes
 * every other path on unchanged. process logs the path, then either continues the postcard or
 * starts the home navigation and interrupts the original request. If the redirect throws, the
 * throwable is reported through AssertUtil.reportFatal and the original postcard continues, so a
 * failed redirect still lets navigation go ahead. init does no work unless a dispatch handles it.
 */
package com.calteno.open.homeimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;

import unnamed.Logger4;

@Interceptor(name = "HomePageRouterInterceptor",
    priority = 9)
public class HomePageRouterInterceptor implements IInterceptor {

  private static transient IpChange $ipChange;

  public static final String tag = "HomePageRouterInterceptor";

  @Override
  public void process(Postcard postcard, InterceptorCallback callback) {
    IpChange ipChange = HomePageRouterInterceptor.$ipChange;
    if (AndroidInstantRuntime.support(ipChange, "12770")) {
      ipChange.ipc$dispatch("12770", new Object[] { this, postcard, callback });
    } else {
      Logger4.log(tag, "path = " + postcard.getPath());

      try {
        // The constant comes first, so a null path compares false and is passed on.
        if (!"/mine/page".equals(postcard.getPath())) {
          callback.onContinue(postcard);
          return;
        }
        // The mine page is shown as a tab of the home page instead.
        CRouter.postcardForPath("/home/main")
                .withString("tabId", "tab_mine")
                .navigation();
        // Interrupting after starting the redirect stops the original "/mine/page" route from also
        // opening.
        callback.onInterrupt(new Throwable("intercept open mine/page."));
      } catch (Throwable t) {
        AssertUtil.reportFatal(t);
        // Falls back to the requested route when the redirect fails.
        callback.onContinue(postcard);
      }
    }
  }

  @Override
  public void init(Context context) {
    IpChange ipChange = HomePageRouterInterceptor.$ipChange;
    // There is no local branch, so without a dispatch init has no setup.
    if (AndroidInstantRuntime.support(ipChange, "12702")) {
      ipChange.ipc$dispatch("12702", new Object[] { this, context });
    }
  }
}
