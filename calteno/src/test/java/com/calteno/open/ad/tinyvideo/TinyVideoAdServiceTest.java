package com.calteno.open.ad.tinyvideo;

import com.dalvofen.ads.video.ListVideoAd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.tinyvideo.CTinyVideoAdListener;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdService;
import com.calteno.open.service.module.services.ad.tinyvideo.ITinyVideoAdView;

import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;
import unnamed.ReportStore;

@RunWith(RobolectricTestRunner.class)
public class TinyVideoAdServiceTest {
    static final String VIDEO = "file:///data/adCache/feed.mp4";
    static final String AD = "{\"adPositionId\":\"P1\",\"matType\":305001,\"adType\":\"8\",\"encodeUrl\":\"" + VIDEO
            + "\",\"matText\":\"Spring tea\",\"weight\":\"1\",\"launchSta\":\"394001\"}";

    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ads/pos/P1.json", "[" + AD + "]");
        answer("/ads/pos/EMPTY.json", "[]");
        answer("/ads/pos/ENDED.json", "[" + AD.replace("394001", "394002") + "]");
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
        AdSdkManager.getInstance().reportSize = 1;
    }

    private ITinyVideoAdView fetch(String posId) {
        // The tiny video feed asks the service registry for its ad view, as TinyVideoAdFragment does.
        ITinyVideoAdView view = ServiceManager.INSTANCE.getService(ITinyVideoAdService.class).getTinyVideoAdView(
                RuntimeEnvironment.getApplication(), new CTinyVideoAdListener() {
            public void onNoAd() { events.add("no ad"); }
            public void onAdClick(String url, String adContent) { events.add("clicked"); }
            public void onADDismissed() { events.add("dismissed"); }
            public void onAdLoaded(String adId) { events.add("loaded " + adId); }
            public void onADVideoStartsPlaying() { events.add("video starts"); }
            public void onADVideoCompleted() { events.add("video done"); }
            public void onADImageDisplayCompleted() { events.add("image done"); }
        });
        view.setAdId(posId);
        view.loadAd();
        return view;
    }

    private static List<String> p1Reports() {
        List<String> types = new ArrayList<>();
        List<java.util.HashMap<String, Object>> pending = ReportStore.getInstance().pendingReports;
        if (pending != null) {
            for (java.util.HashMap<String, Object> report : new ArrayList<>(pending)) {
                if ("P1".equals(report.get("adPositionId"))) types.add((String) report.get("type"));
            }
        }
        java.util.Collections.sort(types);
        return types;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aTinyVideoFeedAdFromTheServerPlaysInItsSlotAndIsReported() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(8000, 0));
        // Reports wait in the store until a batch of reportSize is full.
        AdSdkManager.getInstance().reportSize = 100;
        ReportStore.getInstance().pendingReports = null;
        ListVideoAd ad = (ListVideoAd) ((android.view.ViewGroup) fetch("P1").getView()).getChildAt(0);
        waitFor(() -> events.contains("video starts") && p1Reports().size() == 3);

        assertEquals(List.of("loaded P1", "video starts"), events);
        assertTrue(ad.videoView.isPlaying());
        assertEquals("Spring tea", ad.tvInfo.getText().toString());
        // fetched (1), loaded (3) and shown (4)
        assertEquals(List.of("1", "3", "4"), p1Reports());
    }

    @Test
    public void noAdOrAnAdOutOfItsRunTellsNoAdAndThenDismisses() throws Exception {
        fetch("EMPTY");
        waitFor(() -> events.contains("dismissed"));
        fetch("ENDED");
        waitFor(() -> events.size() == 4);

        assertEquals(List.of("no ad", "dismissed", "no ad", "dismissed"), events);
    }
}
