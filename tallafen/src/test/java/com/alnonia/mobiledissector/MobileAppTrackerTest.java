package com.alnonia.mobiledissector;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;

import com.alnonia.mobiledissector.sender.sendmethod.Sender;
import com.alnonia.mobiledissector.util.ConfigManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class MobileAppTrackerTest {
    private final List<String> received = new CopyOnWriteArrayList<String>();
    private HttpServer server;

    @Before
    public void serveTheConfiguredUrl() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString(ConfigManager.SERVER_URL, "http://localhost:" + server.getAddress().getPort() + "/gstracker");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void sendsThePageViewAndTheVideoPlayWithTheSessionHeader() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        MobileAppTracker.onResume(page);
        MobileAppTracker.onPause(page);
        String pageView = await("\"pv:entity\"");
        assertTrue(pageView, pageView.contains("\"title\":\"android.app.Activity\""));
        assertTrue(pageView, pageView.contains("\"launch:entity\"") && pageView.contains("\"appKey\":\"tallafen\""));
        awaitSenders();

        MobileAppTracker.trackEvent("新闻联播", "点播", "视频", 15, "VIDE100", "播放", page);
        String play = await("\"event:entity\"");
        assertTrue(play, play.contains("\"name\":\"新闻联播\"") && play.contains("\"label\":\"点播\"")
                && play.contains("\"category\":\"视频\"") && play.contains("\"extra1\":\"VIDE100\""));
        assertTrue(play, play.contains("\"sessionId\""));
    }

    /** The sender's threads finish its bookkeeping after the server answers; an event stored before that is dropped. */
    private static void awaitSenders() throws InterruptedException {
        for (int round = 0, busy = 1; busy == 1 && round < 10; round++) {
            busy = 0;
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (thread.getClass().getName().startsWith(Sender.class.getName() + "$") && thread.isAlive()) {
                    thread.join(10000);
                    busy = 1;
                }
            }
        }
    }

    private String await(String command) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (String body : received) {
                if (body.startsWith("v=1.3.0.0&json=") && body.contains(command)) return body;
            }
            Thread.sleep(100);
        }
        throw new AssertionError(command + " not sent; received " + received);
    }
}
