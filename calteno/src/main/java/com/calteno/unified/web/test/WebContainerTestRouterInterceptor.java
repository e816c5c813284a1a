/*
 * Router interceptor that sends gray-release routes to "/unified/web". For a path in
 * WebABTestManager's gray set, it reads the "url" extra and asks IWebViewProviderService whether
 * the route matches. On a match it interrupts the original navigation and starts "/unified/web"
 * with the same extras; otherwise it lets the route continue. Every path through process calls
 * exactly one of onContinue or onInterrupt.
 */
package com.calteno.unified.web.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.web.IWebViewProviderService;

import unnamed.Logger4;
import unnamed.StringUtils5;

@Interceptor(priority = 0, name = "WebContainerTestRouterInterceptor")
public class WebContainerTestRouterInterceptor implements IInterceptor {

	public static final String TAG = WebContainerTestRouterInterceptor.class.getSimpleName();

	@Override
	public void init(final Context context) {

	}

	@Nullable
	public static String getUrlParam(@NonNull final Postcard postcard) {
		final Bundle bundle = postcard.getExtras();
		return bundle == null ? null : bundle.getString("url");
	}

	public static boolean isGrayRoute(@NonNull final Postcard postcard) {
		return WebABTestManager.isGrayRoutePath(postcard.getPath());
	}

	@Override
	public void process(final Postcard postcard, final InterceptorCallback callback) {
		Logger4.log(TAG, "path = " + postcard.getPath());

		if (!isGrayRoute(postcard)) {
			callback.onContinue(postcard);
			return;
		}

		final String url = getUrlParam(postcard);
		final IWebViewProviderService webViewContainerService = ServiceManager.instance.getService(IWebViewProviderService.class);
		// Without the service, the route never matches and continues unchanged.
		final boolean isRouteMatch = webViewContainerService != null && webViewContainerService.isWebRouteMatchTest(postcard.getPath(), url);

		if (StringUtils5.isNotEmpty(url) && isRouteMatch) {
			// The original navigation is stopped before the replacement starts, and the new route
			// carries all the original extras, including "url".
			callback.onInterrupt(new Exception("该路由命中灰度，需跳转至统一web容器"));
			// getExtras is non-null here because a non-empty url could only come from the bundle;
			// a missing key gives 0, which takes the plain navigation branch.
			final int requestCode = postcard.getExtras().getInt("__request_code__");
			if (requestCode > 0) {
				// 带requestCode时通过Activity跳转以回传结果
				final Context context = postcard.getContext();
				if (context instanceof Activity) {
					// Navigating from the Activity with requestCode lets the unified page return
					// its result to that Activity.
					CRouter.postcardForPath("/unified/web").with(postcard.getExtras()).navigation((Activity) context, requestCode);
				}
			} else {
				CRouter.postcardForPath("/unified/web").with(postcard.getExtras()).navigation();
			}
		} else {
			callback.onContinue(postcard);
		}
	}
}
