package com.calteno.open.flutter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dialog host of the Flutter pages (login and verification pages), opened on a route as the
 * router's intent names it: it shows the page's Flutter view on that route; an intent without a
 * route closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TorchFlutterDialogActivityTest {

    @Test
    public void theDialogHostShowsItsRouteAndClosesWithoutOne() {
        Application app = RuntimeEnvironment.getApplication();
        FlutterBoost.instance().setup(app, null, null, new FlutterBoostConfig.Builder().build());
        Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(TorchFlutterDialogActivity.class)
                .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                .d("/mine/login_main")
                .urlParams(Collections.singletonMap("__flutter_animation__", false))
                .build(app);

        TorchFlutterDialogActivity page = Robolectric.buildActivity(TorchFlutterDialogActivity.class, intent).setup().get();
        assertFalse(page.isFinishing());
        assertNotNull(page.getFlutterView());
        assertEquals("/mine/login_main", page.getUrl());
        assertFalse(page.isOpaque());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());

        TorchFlutterDialogActivity noRoute = Robolectric.buildActivity(TorchFlutterDialogActivity.class,
                new Intent(app, TorchFlutterDialogActivity.class)).setup().get();
        assertTrue(noRoute.isFinishing());
    }
}
