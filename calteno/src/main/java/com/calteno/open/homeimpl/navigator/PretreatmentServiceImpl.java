/*
 * Intercepts ARouter navigations before they run. For each postcard it looks up a registered
 * navigation callback and a request code, prepares the postcard, logs activity jumps, and lets
 * RouterHelper try to route it. The return value of onPretreatment decides whether ARouter goes on
 * with its own navigation.
 */
package com.calteno.open.homeimpl.navigator;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.service.PretreatmentService;

import unnamed.NavigationCallbackRegistry;
import unnamed.PageTracer;
import unnamed.RouterHelper;
import unnamed.StringUtils5;
import unnamed.TrackerLogger2;

@Route(path = "/home/flutter_page")
public class PretreatmentServiceImpl implements PretreatmentService {

    /**
     * Only activity-type routes are logged; other route types pass through without a log entry.
     */
    public final void logRouteJump(@NonNull Postcard postcard) {
        if (RouteType.ACTIVITY == postcard.getType()) {
            String originalScheme = postcard.getExtras().getString("__original_scheme__");
            // Prefer the original scheme, fall back to the route path
            String link = StringUtils5.isEmpty(originalScheme) ? postcard.getPath() : originalScheme;
            TrackerLogger2.info("router", "router")
                    .message("\u89e6\u53d1\u8df3\u8f6c\uff0c\u94fe\u63a5\u662f:" + link)
                    .commit();
        }
    }

    @Override
    public boolean onPretreatment(Context context, Postcard postcard) {
        // A null postcard is let through, because true tells ARouter to continue as usual.
        if (postcard == null) {
            return true;
        }
        NavigationCallback navigationCallback = NavigationCallbackRegistry.getInstance().getCallback(postcard);
        // Falls back to -1 when the extras carry no request code.
        int requestCode = postcard.getExtras().getInt("__request_code__", -1);
        RouterHelper.prepare(context, postcard);
        logRouteJump(postcard);
        // Returning false tells ARouter the jump was already handled and stops its own navigation.
        // When tryRoute declines, the postcard is recorded and ARouter proceeds normally.
        boolean routeTaken = RouterHelper.tryRoute(context, postcard, requestCode, navigationCallback);
        if (!routeTaken) {
            PageTracer.recordPostcard(postcard);
            return true;
        }

        return false;
    }

    @Override
    public void init(Context context) {
    }
}
