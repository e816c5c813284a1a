package com.calteno.open.ad.cmgad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvofen.comm.plugin.RatioFrameLayout;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;

@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] ad = ("[{\"adPositionId\":\"B1\",\"matType\":305000,\"adType\":\"1\",\"matUrl\":\"http://127.0.0.1/banner.png\","
                + "\"linkUrl\":\"http://127.0.0.1/tea\",\"launchSta\":\"394001\"}]").getBytes(StandardCharsets.UTF_8);
        server.createContext("/ads/pos/B1.json", exchange -> {
            exchange.sendResponseHeaders(200, ad.length);
            exchange.getResponseBody().write(ad);
            exchange.close();
        });
        server.start();
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, "app1", "key1");
    }

    @After
    public void stopTheAdServer() {
        server.stop(0);
    }

    private BannerAdView load(String posId) throws InterruptedException {
        BannerAdView banner = new BannerAdView(RuntimeEnvironment.getApplication());
        banner.setAdListener(new BannerAdView.ADListener() {
            public void onADLoaded() { events.add("loaded"); }
            public void onNoAD(int code, String msg) { events.add("no ad " + code); }
            public void onADClicked(String url) { events.add("clicked " + url); }
        });
        banner.loadAd(posId);
        // A second load while the first is pending is ignored.
        banner.loadAd(posId);
        long end = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return banner;
    }

    @Test
    public void aServedBannerIsDrawnInItsSlot() throws Exception {
        BannerAdView banner = load("B1");

        assertEquals(List.of("loaded"), events);
        RatioFrameLayout slot = (RatioFrameLayout) banner.getChildAt(0);
        assertTrue(slot.getChildAt(0) instanceof ImageView);
    }

    @Test
    public void withNoAdTheSlotShowsTheBottomImage() throws Exception {
        BannerAdView banner = load("NONE");

        assertEquals(List.of("no ad -1001"), events);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof ImageView);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, banner.getChildAt(0).getLayoutParams().width);
    }
}
