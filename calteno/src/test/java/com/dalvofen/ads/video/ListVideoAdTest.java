package com.dalvofen.ads.video;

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

import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;
import unnamed.NameHolder;
import unnamed.ReportStore;
import unnamed.StatusInfo;

@RunWith(RobolectricTestRunner.class)
public class ListVideoAdTest {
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
    }

    private ListVideoAd fetch(String posId) {
        ListVideoAd ad = new ListVideoAd(RuntimeEnvironment.getApplication());
        ad.setAdListener(new ListVideoAdListener() {
            public void onADLoaded(String adId) { events.add("loaded " + adId); }
            public void onADImageDisplayCompleted() { events.add("image done"); }
            public void onNoAD(StatusInfo error) { events.add("no ad " + error.getCode()); }
            public void onADClicked(NameHolder bean) { events.add("clicked"); }
            public void onADVideoStartsPlaying() { events.add("video starts"); }
            public void onADVideoCompleted() { events.add("video done"); }
            public void onADDismissed() { events.add("dismissed"); }
        });
        ad.fetchAd(posId);
        return ad;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aFeedVideoAdFromTheServerPlaysInItsSlotAndIsReported() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(8000, 0));
        int reportsBefore = ReportStore.getInstance().reportCount;
        ListVideoAd ad = fetch("P1");
        waitFor(() -> events.contains("video starts") && ReportStore.getInstance().reportCount >= reportsBefore + 3);

        assertEquals(List.of("loaded P1", "video starts"), events);
        assertTrue(ad.videoView.isPlaying());
        assertEquals("Spring tea", ad.tvInfo.getText().toString());
        // fetched (1), loaded (3) and shown (4)
        assertEquals(reportsBefore + 3, ReportStore.getInstance().reportCount);
    }

    @Test
    public void noAdOrAnAdOutOfItsRunTellsNoAdAndThenDismisses() throws Exception {
        fetch("EMPTY");
        waitFor(() -> events.contains("dismissed"));
        fetch("ENDED");
        waitFor(() -> events.size() == 4);

        assertEquals(List.of("no ad -1001", "dismissed", "no ad -1001", "dismissed"), events);
    }
}
