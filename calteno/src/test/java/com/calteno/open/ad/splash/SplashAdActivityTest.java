package com.calteno.open.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Root$$ad;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.ad.splash.SplashAdView;
import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;
import unnamed.AppContextHolder3;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SharedPrefsProvider;
import unnamed.SplashPageHandler;

/**
 * The splash ad as the splash screen starts it: the ad config names the ad position, the splash
 * page service opens /ad/splash, and the page shows the ad that the local ad server serves.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {
    private HttpServer server;
    private String base;

    @Before
    @SuppressWarnings("unchecked")
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        serve("/ads/splash.png", png.toByteArray());
        serve("/ads/pos/S9.json", ("[{\"adPositionId\":\"S9\",\"adId\":\"A9\",\"matType\":305000,\"matUrl\":\"" + base
                + "splash.png\",\"matDuration\":3,\"launchSta\":\"394001\"}]").getBytes(StandardCharsets.UTF_8));
        server.start();
        ApiEndpoints.baseUrl = base;
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, "app1", "key1");
        Field groups = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("groupsIndex");
        groups.setAccessible(true);
        new ARouter$$Root$$ad().loadInto((Map) groups.get(null));
        new ARouter$$Root$$arouterapi().loadInto((Map) groups.get(null));
        ARouter.init(RuntimeEnvironment.getApplication());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
    }

    private void serve(String path, byte[] body) {
        server.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    @After
    public void stopTheAdServer() {
        server.stop(0);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static Intent page(String posId) {
        ArrayList<SplashAdInfo.CmgAdResource> list = new ArrayList<>();
        list.add(new SplashAdInfo.CmgAdResource(posId, 0.5625f));
        return new Intent(RuntimeEnvironment.getApplication(), SplashAdActivity.class)
                .putExtra("enable_sdk", true).putParcelableArrayListExtra("cmg_ad_r_list", list);
    }

    private static SplashAdView shownAd(SplashAdActivity activity) throws InterruptedException {
        FrameLayout container = activity.findViewById(unnamed.ViewIds15.splash_container);
        await(() -> container.getChildCount() > 0 && ((SplashAdView) container.getChildAt(0)).canClick);
        return (SplashAdView) container.getChildAt(0);
    }

    @Test
    public void theSplashScreenOpensTheServedAdAndSkipGoesHome() throws Exception {
        // The boot config answer: the ad SDK is on and names the ad position for this screen.
        SplashAdManagerV2.getInstance().onRequestSuccess(new JSONObject("{\"splash_page\":[{\"global_config\":"
                + "\"{\\\"ad_sdk_enable\\\":\\\"1\\\",\\\"splash_ids\\\":[{\\\"id\\\":\\\"S9\\\",\\\"ratio\\\":0.5625}]}\","
                + "\"time_configs\":{\"start_time\":0,\"end_time\":" + Long.MAX_VALUE + "}}]}"));

        // As the splash screen does: the first service that needs processing shows itself (the interest
        // tag page comes first, on a start where it was not shown yet).
        SharedPrefsProvider.getPreferencesByName("pre_tag").putBoolean("pre_tag_shown", true);
        SplashPageHandler handler = new SplashPageHandler();
        assertTrue(handler.needProcess());
        Map<String, Object> params = new HashMap<>();
        params.put("splash_screen_page_context", RuntimeEnvironment.getApplication());
        assertEquals(Boolean.TRUE, handler.showActiveService(params).blockingFirst());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class, started).setup();
        SplashAdView ad = shownAd(controller.get());
        assertNotNull("the served image is drawn", ad.bitmap);
        assertEquals(View.VISIBLE, ad.skipContainer.getVisibility());
        assertFalse(controller.get().isFinishing());

        ad.skipContainer.performClick();
        await(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theAdClosesWhenItsCountdownEndsAndWaitsWhilePaused() throws Exception {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class, page("S9")).setup();
        SplashAdView ad = shownAd(controller.get());
        // matDuration 3: three seconds and a little, then the ad closes and home opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(controller.get().isFinishing());
        assertEquals("2s | 跳过", ad.skipText.getText().toString());
        // While the page is paused the countdown stands still.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void withNoAdServedThePageGoesHome() throws Exception {
        ActivityController<SplashAdActivity> controller = Robolectric.buildActivity(SplashAdActivity.class, page("NONE")).setup();
        await(() -> controller.get().isFinishing());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }
}
