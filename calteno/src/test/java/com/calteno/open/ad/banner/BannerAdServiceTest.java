package com.calteno.open.ad.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.banner.CBannerAdListener;
import com.calteno.open.service.module.services.ad.banner.IBannerAdService;
import com.calteno.open.service.module.services.ad.banner.IBannerAdView;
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
import java.util.function.BooleanSupplier;

import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;

/**
 * The live room's banner: the room asks the service registry for the banner view, the banner
 * position lists the ad for this room, and the local ad server serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerAdServiceTest {
    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ads/pos/L1.json", "[{\"adPositionId\":\"L1\",\"adType\":\"1\",\"matType\":305000,\"matUrl\":\"x\","
                + "\"launchSta\":\"394001\",\"liveIds\":[\"R5#L5\"]}]");
        answer("/ads/pos/L5.json", "[{\"adPositionId\":\"L5\",\"adType\":\"1\",\"matType\":305000,\"matUrl\":\"http://127.0.0.1/b.png\","
                + "\"launchSta\":\"394001\",\"noVipSkip\":\"505000\"}]");
        server.start();
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, "app1", "key1");
    }

    private void answer(String path, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    @After
    public void stopTheAdServer() {
        server.stop(0);
    }

    private ViewGroup load(String room) throws InterruptedException {
        IBannerAdView view = ServiceManager.INSTANCE.getService(IBannerAdService.class).getBannerAdView(
                RuntimeEnvironment.getApplication(), "L1", new CBannerAdListener() {
            public void onNoAd() { events.add("no ad"); }
            public void onAdLoaded(String codeId) { events.add("loaded " + codeId); }
            public void onAdClick(String codeId, String adContent) { events.add("clicked"); }
            public void onAdClose(String codeId) { events.add("closed " + codeId); }
        });
        view.setAdsContent("{\"item_id\":\"" + room + "\"}");
        view.loadAd();
        long end = System.currentTimeMillis() + 5000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return (ViewGroup) ((ViewGroup) view).getChildAt(0);
    }

    @Test
    public void theRoomsServedBannerIsDrawnAndClosesOnItsButton() throws Exception {
        ViewGroup banner = load("R5");

        assertEquals(List.of("loaded L1"), events);
        assertTrue(banner.getChildAt(0) instanceof ImageView);
        // The ad allows closing: its close button hides the banner.
        ImageView close = (ImageView) banner.getChildAt(1);
        close.performClick();
        assertEquals(List.of("loaded L1", "closed L1"), events);
        assertEquals(android.view.View.GONE, banner.getVisibility());
    }

    @Test
    public void aRoomWithoutAnAdHasNone() throws Exception {
        load("R9");
        assertEquals(List.of("no ad"), events);
    }
}
