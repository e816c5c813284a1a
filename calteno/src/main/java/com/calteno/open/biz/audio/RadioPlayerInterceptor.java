/*
 * Router interceptor that inspects each navigation before it reaches its target. An old v1 radio
 * route (the player path with bus "radio") is sent to the original scheme carried in its extras,
 * then interrupted and reported. The radio list route is redirected to the radio detail page when
 * the feature switch enables it; otherwise navigation continues to the list activity. An exception
 * during these checks is reported, and the original navigation still continues.
 */
package com.calteno.open.biz.audio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;

import java.util.HashMap;
import java.util.Map;

import unnamed.AudioFloatingTracker;
import unnamed.Logger4;
import unnamed.RadioRouteNavigator;
import unnamed.StringUtils5;

@Interceptor(name = "RadioPlayerInterceptor", priority = 7)
public class RadioPlayerInterceptor implements IInterceptor {

    public static final String TAG = "RadioPlayerInterceptor";

    @Override
    public void init(Context context) {
    }

    /**
     * Interrupts only when extras are present; the degrade navigation uses "__original_scheme__"
     * and falls back to an empty path when it is missing. Returning true tells process to stop.
     */
    public final boolean interceptRadioV1(@NonNull Postcard postcard, @NonNull InterceptorCallback callback) {
        if (isRadioV1Page(postcard) && postcard.getExtras() != null) {
            RadioRouteNavigator.navigateRadioDirect("Radio page v1 is no longer supported");
            String original = postcard.getExtras().getString("__original_scheme__");
            navigateToDegradePage(original);
            callback.onInterrupt(new Throwable("RadioPageV1NavigationToDegradePage"));

            //  history_router 上报
            reportHistoryRouter(postcard.getPath(), original);
            return true;
        }
        return false;
    }

    public final boolean redirectToRadioDetail(@NonNull Postcard postcard, @NonNull InterceptorCallback callback) {
        if ("/audioplayer/radio_list".equals(postcard.getPath())) {
            IFeatureSwitch switchService = ServiceManager.INSTANCE.getServiceOrProxy(IFeatureSwitch.class);
            // A missing switch service, or a disabled switch, keeps the version 2 activity.
            if (switchService != null && switchService.enable("audio_config", "open_flutter_version", "1")) {
                RadioRouteNavigator.navigateRadioDirect("Radio player activity use version 3");
                postcard.withBoolean("__flutter_animation__", true);
                postcard.withInt("__flutter_animation_direction__", 1);
                // These values are written into the postcard before its extras are read, so they
                // are carried to the detail page inside the same bundle.
                postcard.withInt("__flutter_launch_model__", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // open the v3 radio detail page with the original extras
                Bundle bundle = postcard.getExtras();
                CRouter.postcardForPath("/page/radio_detail").with(bundle).navigation();
                // The interrupt cancels the original route, so the list activity is not opened.
                callback.onInterrupt(new Throwable("Open radio page v3"));
                return true;
            } else {
                RadioRouteNavigator.navigateRadioDirect("Radio player activity use version 2");
            }
        }
        return false;
    }

    /**
     * True only for the path /audioplayer/player with the extra bus equal to "radio"; a null
     * postcard or null extras give false.
     */
    public final boolean isRadioV1Page(@Nullable Postcard postcard) {
        if (postcard == null || postcard.getExtras() == null) {
            return false;
        }

        String bus = postcard.getExtras().getString("bus");
        return "/audioplayer/player".equals(postcard.getPath()) && "radio".equals(bus);
    }

    public final void navigateToDegradePage(@Nullable String scheme) {
        // A null or empty scheme becomes an empty raw path.
        CRouter.postcardForRawPath(StringUtils5.isEmpty(scheme) ? "" : scheme).navigation();
    }

    public final void reportHistoryRouter(@Nullable String pagePath, @Nullable String scheme) {
        Map<String, String> extra = new HashMap<>();
        // Null or empty values are stored as empty strings, so the reported map never holds null.
        extra.put("page_name", StringUtils5.isNullOrEmpty(pagePath) ? "" : pagePath);
        extra.put("url", StringUtils5.isNullOrEmpty(scheme) ? "" : scheme);
        extra.put("type", "radio");

        AudioFloatingTracker.trackState("history_router", null, extra);
    }


    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        Logger4.log(TAG, "path = " + postcard.getPath());
        // If either check throws, the error is reported and the navigation continues, so a failure
        // in these checks does not block routing.
        try {
            // The v1 check runs first; each handler calls onInterrupt before returning true, so
            // the callback is resolved only once on the normal path.
            if (interceptRadioV1(postcard, callback)) {
                return;
            }

            if (redirectToRadioDetail(postcard, callback)) {
                return;
            }

            callback.onContinue(postcard);
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
            callback.onContinue(postcard);
        }
    }
}
