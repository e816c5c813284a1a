package com.dalvofen.ads.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalvofen.comm.plugin.AdActivity;
import com.sun.net.httpserver.HttpServer;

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

/** The super ad: a served ad fills its four slots, and a side slot opens the link of its own slice. */
@RunWith(RobolectricTestRunner.class)
public class SuperAdViewTest {

    @Test
    public void aServedSuperAdFillsItsSlotsAndASideSlotOpensItsSlice() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] ad = ("[{\"adPositionId\":\"S1\",\"matType\":305000,\"adType\":\"1\",\"matUrl\":\"http://127.0.0.1/big.png\","
                + "\"matUrlSlave1\":\"http://127.0.0.1/left.png\",\"matUrlSlave2\":\"http://127.0.0.1/center.png\","
                + "\"matUrlSlave3\":\"http://127.0.0.1/right.png\",\"linkUrl\":\"http://127.0.0.1/main\",\"launchSta\":\"394001\",\"matInfo\":["
                + "{\"linkUrl\":\"http://127.0.0.1/center\",\"masterSlaveNode\":\"501002\"},"
                + "{\"linkUrl\":\"http://127.0.0.1/left\",\"masterSlaveNode\":\"501001\"}]}]").getBytes(StandardCharsets.UTF_8);
        server.createContext("/ads/pos/S1.json", exchange -> {
            exchange.sendResponseHeaders(200, ad.length);
            exchange.getResponseBody().write(ad);
            exchange.close();
        });
        server.start();
        List<String> images = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        try {
            ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
            // The image loader is the host's: here each image counts as loaded at once.
            AdSdkManager.getInstance().init(app, (context, view, url, defaultRes, errorRes, callback) -> {
                images.add(url);
                callback.onSuccess();
            }, "app1", "key1");
            SuperAdView view = new SuperAdView(app);
            view.fetchAndShowIn("S1");
            long end = System.currentTimeMillis() + 5000;
            while (images.size() < 4 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            assertEquals(List.of("http://127.0.0.1/big.png", "http://127.0.0.1/left.png",
                    "http://127.0.0.1/center.png", "http://127.0.0.1/right.png"), images);
            view.iv1.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(AdActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("http://127.0.0.1/left", opened.getStringExtra(AdActivity.EXTRA_URL));
        } finally {
            server.stop(0);
        }
    }
}
