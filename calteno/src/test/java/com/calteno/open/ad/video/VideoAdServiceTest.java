package com.calteno.open.ad.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.video.CVideoAdListener;
import com.calteno.open.service.module.services.ad.video.IVideoAdService;
import com.calteno.open.service.module.services.ad.video.IVideoAdView;
import com.dalvofen.ads.video.VideoAd;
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
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AdSdkManager;
import unnamed.ApiEndpoints;
import unnamed.SplashAdPresenter;

/**
 * The video ad before a video: the player asks the service registry for the ad view, the item's
 * ad position lists the ad for this item, and the local ad server serves it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoAdServiceTest {
    static final String VIDEO = "file:///data/adCache/preroll.mp4";

    private HttpServer server;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer("/ads/pos/V1.json", "[{\"adPositionId\":\"V1\",\"adType\":\"1\",\"matType\":305000,\"matUrl\":\"x\","
                + "\"launchSta\":\"394001\",\"liveIds\":[\"I6#\",\"I7#V7\",\"I8#V8\",\"I9#V9\"]}]");
        answer("/ads/pos/V8.json", "[{\"adPositionId\":\"V8\",\"adType\":\"1\",\"matType\":305001,\"matUrl\":\"" + VIDEO
                + "\",\"launchSta\":\"394001\",\"skipTime\":5,\"isVip\":true,\"noVipSkip\":\"505000\",\"vipText\":\"VIP: skip\"}]");
        answer("/ads/pos/V9.json", "[{\"adPositionId\":\"V9\",\"adType\":\"1\",\"matType\":305001,\"matUrl\":\"" + VIDEO
                + "\",\"launchSta\":\"394001\",\"skipTime\":5,\"noVipSkip\":\"505000\"}]");
        answer("/ads/pos/V7.json", "[{\"adPositionId\":\"V7\",\"adType\":\"1\",\"matType\":305001,\"matUrl\":\"" + VIDEO
                + "\",\"launchSta\":\"394001\",\"skipTime\":0,\"noVipSkip\":\"505000\"}]");
        server.start();
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, "app1", "key1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(3000, 0));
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private IVideoAdView fetch(String item) throws InterruptedException {
        IVideoAdView view = ServiceManager.INSTANCE.getService(IVideoAdService.class).getVideoAdView(
                RuntimeEnvironment.getApplication(), "V1", new CVideoAdListener() {
            public boolean isTinyVideo() { return false; }
            public void onNoAd() { events.add("no ad"); }
            public void onAdLoaded(String codeId) { events.add("loaded " + codeId); }
            public void onAdShow() { events.add("shown"); }
            public void onAdClick(String adContent) { events.add("clicked"); }
            public void onAdDismissed() { events.add("dismissed"); }
            public void onAdSkipClick() { events.add("skip"); }
        });
        view.setAdContent("{\"item_id\":\"" + item + "\"}");
        view.loadAd();
        waitFor(() -> !events.isEmpty());
        return view;
    }

    @Test
    public void theItemsServedVideoAdPlaysAndEndsBeforeTheVideo() throws Exception {
        IVideoAdView view = fetch("I7");
        assertEquals(List.of("loaded V7"), events);

        view.showAd();
        waitFor(() -> events.contains("shown"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(List.of("loaded V7", "shown", "dismissed"), events);
    }

    @Test
    public void skipEndsAnAdThatAllowsItButNotAVipAdBeforeItsTimeAndAnItemWithoutAnAdHasNone() throws Exception {
        IVideoAdView view = fetch("I7");
        view.showAd();
        waitFor(() -> events.contains("shown"));
        SplashAdPresenter presenter = (SplashAdPresenter) ((VideoAd) ((ViewGroup) view.getView()).getChildAt(0)).videoI;
        presenter.skipLayout.performClick();
        assertEquals(List.of("loaded V7", "shown", "skip", "dismissed"), events);
        assertTrue(!presenter.videoView.isPlaying());

        events.clear();
        // Before its skip time a VIP user's tap does not end the ad, though others may skip it.
        view = fetch("I8");
        view.showAd();
        waitFor(() -> events.contains("shown"));
        presenter = (SplashAdPresenter) ((VideoAd) ((ViewGroup) view.getView()).getChildAt(0)).videoI;
        presenter.skipLayout.performClick();
        assertEquals(List.of("loaded V8", "shown"), events);
        assertTrue(presenter.videoView.isPlaying());

        events.clear();
        // The item's entry has no ad id: no ad, and the ad view closes.
        fetch("I6");
        waitFor(() -> events.size() == 2);
        assertEquals(List.of("no ad", "dismissed"), events);
    }

    @Test
    public void aNonVipSkipBeforeTheSkipTimeEndsAnAdThatAllowsIt() throws Exception {
        IVideoAdView view = fetch("I9");
        view.showAd();
        waitFor(() -> events.contains("shown"));
        SplashAdPresenter presenter = (SplashAdPresenter) ((VideoAd) ((ViewGroup) view.getView()).getChildAt(0)).videoI;
        presenter.skipLayout.performClick();
        assertEquals(List.of("loaded V9", "shown", "skip", "dismissed"), events);
    }
}
