package com.yunos.tvhelper.youku.dlna.biz;

import static com.yunos.tvhelper.youku.dlna.biz.LoopbackRenderer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.youku.multiscreen.callback.ActionCallback;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.RuntimeConfig;
import unnamed.ValidatedName;

/**
 * The engine, started by the DLNA bundle, lists a renderer on loopback and sends it the actions.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaProjectionTest {

    private final LoopbackRenderer renderer = new LoopbackRenderer();
    private final List<String> searches = renderer.searches;
    private final List<String> actions = renderer.actions;
    private final List<String> requests = renderer.requests;

    @Before
    public void setUp() throws Exception {
        renderer.start();
        renderer.startApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        renderer.stop();
    }

    @Test
    public void aRendererAnsweringTheSearchIsListedThenProjectedPausedAndStopped() throws Exception {
        waitFor(() -> !DlnaDevs.getInstance().devs().isEmpty());
        Client tv = DlnaDevs.getInstance().devs().get(0);
        assertEquals("tv-0001", tv.getDeviceUuid());
        assertEquals("Living room TV", tv.getName());

        List<Integer> results = new CopyOnWriteArrayList<>();
        ActionCallback callback = new ActionCallback() {
            @Override
            public void success() {
                results.add(0);
            }

            @Override
            public void failure(int errorCode) {
                results.add(errorCode);
            }
        };
        MultiScreen.startAsync(tv, "http://video.example/v1.m3u8", "", 0, 0, callback);
        waitFor(() -> results.size() == 1);
        assertEquals("SetAVTransportURI", actions.get(0));
        assertTrue(requests.get(0).contains("<CurrentURI>http://video.example/v1.m3u8</CurrentURI>"));
        assertEquals("Play", actions.get(1));

        MultiScreen.pauseAsync(callback);
        MultiScreen.stopAsync(callback);
        waitFor(() -> results.size() == 3);
        assertEquals(List.of(0, 0, 0), results);
        assertEquals(List.of("SetAVTransportURI", "Play", "Pause", "Stop"), actions);
    }

    @Test
    public void theEngineCountsAsStartedAgainWhenTheNetworkComesBack() throws Exception {
        waitFor(() -> !DlnaDevs.getInstance().devs().isEmpty());

        DlnaEntry.getInstance().connExListener.onConnExAvailable(ConnectivityMgr.ConnectivityType.WIFI, false);
        assertFalse(DlnaEntry.getInstance().isEngineStarted());

        waitFor(() -> DlnaEntry.getInstance().isEngineStarted());
        assertEquals("tv-0001", DlnaDevs.getInstance().devs().get(0).getDeviceUuid());
    }

    @Test
    public void noSearchIsSentWhenTheRuntimeConfigTurnsDiscoveryOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        java.nio.file.Files.write(new java.io.File(app.getFilesDir(), "tvhelper_cfg.json").toPath(),
                ("{\"" + app.getPackageName() + "\": {\"DLNA_DISCOVER_SOURCES\": \"none\"}}").getBytes(StandardCharsets.UTF_8));
        RuntimeConfig.release();
        RuntimeConfig.init(new ValidatedName().setName(app.getFilesDir() + "/tvhelper_cfg.json"));

        waitFor(() -> DlnaEntry.getInstance().isEngineStarted());
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue(searches.isEmpty());
        assertTrue(DlnaDevs.getInstance().devs().isEmpty());
    }
}
