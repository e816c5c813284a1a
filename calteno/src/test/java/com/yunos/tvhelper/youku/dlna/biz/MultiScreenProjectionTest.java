package com.yunos.tvhelper.youku.dlna.biz;

import static com.yunos.tvhelper.youku.dlna.biz.LoopbackRenderer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.Definition;
import unnamed.EventKeys;
import unnamed.MultiScreenService;
import unnamed.PlaybackState;

/**
 * The player's multi-screen service projects a playing video to a renderer on loopback through
 * the DLNA bundle, and the renderer's state and progress come back to the player.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiScreenProjectionTest {

    private final LoopbackRenderer renderer = new LoopbackRenderer();

    @Before
    public void setUp() throws Exception {
        renderer.start();
        renderer.startApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        MultiScreenService.getInstance().setObserver(null);
        MultiScreenService.getInstance().releaseMultiScreen();
        renderer.stop();
    }

    @Test
    public void aPlayingVideoIsProjectedAndItsStateAndProgressComeBack() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        MultiScreenService service = MultiScreenService.getInstance();
        service.init(RuntimeEnvironment.getApplication(), null, null);
        service.setObserver((event, input, output) -> {
            events.add(event == 10084 ? event + ":" + input.getValue(EventKeys.PROGRESS) : String.valueOf(event));
            return true;
        });
        service.registerDevsListener();
        service.searchDevices();
        waitFor(() -> !service.getDevices().isEmpty());
        DeviceItem tv = service.getDevices().get(0);

        Definition definition = new Definition();
        definition.setKey("http://video.example/v1.m3u8");
        VideoSource source = new VideoSource.VideoSourceBuilder().withPlayKey("Evening news")
                .withDefinitions(Collections.singletonList(definition)).build();
        PlaybackState playerData = new PlaybackState(null);
        playerData.setDuration(100000);
        service.startMultiScreen(tv, source, playerData);

        waitFor(() -> events.contains("10085") && events.contains("10084:5000"));
        assertTrue(events.contains("10093"));
        assertTrue(events.contains("10094"));
        assertTrue(tv.connected);
        assertEquals(List.of("Stop", "GetTransportInfo", "SetAVTransportURI", "Play"), renderer.actions.subList(0, 4));
        assertTrue(renderer.requests.get(2).contains("<CurrentURI>http://video.example/v1.m3u8</CurrentURI>"));

        service.pausePlayback();
        waitFor(() -> events.contains("10086") && renderer.actions.contains("Pause"));

        service.stopMultiScreen();
        waitFor(() -> renderer.actions.contains("Stop") && renderer.actions.lastIndexOf("Stop") > 0);
    }

    @Test
    public void aVideoProjectedToAYunosDeviceCarriesTheYunosMetadata() throws Exception {
        renderer.manufacturer = "www.yunos.com";
        MultiScreenService service = MultiScreenService.getInstance();
        service.init(RuntimeEnvironment.getApplication(), null, null);
        service.registerDevsListener();
        service.searchDevices();
        waitFor(() -> !service.getDevices().isEmpty());

        Definition definition = new Definition();
        definition.setKey("http://video.example/v2.mp4");
        VideoSource source = new VideoSource.VideoSourceBuilder().withPlayKey("Weather")
                .withDefinitions(Collections.singletonList(definition)).build();
        service.startMultiScreen(service.getDevices().get(0), source, new PlaybackState(null));

        waitFor(() -> renderer.actions.contains("Play"));
        String request = renderer.requests.get(renderer.actions.indexOf("SetAVTransportURI"));
        assertTrue(request.contains("<CurrentURI>http://video.example/v2.mp4</CurrentURI>"));
        assertTrue(request.contains("&lt;yunos os=&quot;android&quot;"));
        service.stopMultiScreen();
    }
}
