/*
 * Handles links that open the app from outside. It resolves the incoming URI and logs it. If the
 * agreement is granted, it routes the URI through CRouter; if not, it sends the URI to the splash
 * screen first. Both onCreate overloads pass the launching intent to routeIntent. When routing,
 * the postcard is marked as coming from outside, optimized and tagged with the referrer. The
 * activity then finishes through a RouterUris callback, or right after navigation when extra bit 0
 * is set. Any Throwable is logged and not rethrown.
 */
package com.calteno.open.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.router.CRouter;

import java.util.Collections;

import unnamed.CallStatsTracker;
import unnamed.Logger4;
import unnamed.RouterUris;
import unnamed.SplashPrefs;
import unnamed.ThirdPartCallHelper;
import unnamed.TrackerLogger2;
import unnamed.UrlOptimizer;

public class RouterActivity extends Activity {
    /**
     * Returns "" rather than null when there is no referrer, so the postcard string extra always
     * holds a value.
     */
    public final String getReferrerUrl() {
        Uri referrerUri = ActivityCompat.getReferrer(this);
        if (referrerUri != null) {
            return referrerUri.toString();
        }
        return "";
    }

    public final void routeIntent(@Nullable Intent intent) {
        try {
            Uri origUri = intent == null ? null : intent.getData();
            String origUriString = origUri == null ? null : origUri.toString();
            if (origUriString != null) {
                origUri = Uri.parse(origUriString);
            }
            // A null intent, or one with no data, falls back to the /home/main page URI.
            if (origUri == null) {
                origUri = CRouter.buildPageUri("/home/main", null);
            }

            // The message reads "the external return route address is: %s" and logs the raw
            // string, which is "null" when the fallback page is used.
            TrackerLogger2.info("router", "router").
                    message(String.format("端外回流的路由地址是：%s", origUriString)).commit();

            if (SplashPrefs.isAgreementGranted(this)) {
                Postcard postcard = CRouter.postcardForUri(origUri);
                postcard = ThirdPartCallHelper.markFromOuter(postcard);
                postcard = UrlOptimizer.getInstance().optimizePostcard(origUri, postcard);
                postcard = postcard.withString("__original_referer__", getReferrerUrl());

                // The finish callback is registered with RouterUris before navigation starts,
                // keyed on this activity class.
                RouterUris.runWhenActivityMatches(Collections.singletonList(RouterActivity.class),
                        new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
                postcard.navigation();
                // Tests bit 0 of the postcard extra: extra 3 gives 3 & 1 = 1, so the activity
                // finishes at once; extra 2 gives 0, so finishing is left to the callback.
                if ((postcard.getExtra() & 1) > 0) {
                    finish();
                }
                // Passes the raw URI string, which is null when the intent carried no data, not
                // the fallback URI.
                CallStatsTracker.getInstance().parseLaunchBundle(postcard.getExtras(), origUriString);
            } else {
                // Without the agreement, the URI gets __router_from_outer__=true and is handed to
                // the splash with from "share"; then the activity finishes.
                PrivacyHandler.startSplashWithUri(this,
                        Uri.parse(URLUtil.setParam(origUri.toString(), "__router_from_outer__", "true")), "share");
                finish();
            }
        } catch (Throwable e) {
            TrackerLogger2.error("router", "router").
                    message(Logger4.getStackTraceString(e)).commit();
        }
    }

    /**
     * Both creation overloads route the launching intent, so routing happens whichever one the
     * system calls.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        routeIntent(getIntent());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeIntent(getIntent());
    }
}
