package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The engine's generated registrant registers the media plug-in, whose channels answer a media page. */
@RunWith(RobolectricTestRunner.class)
public class LlvoFlutterPluginTest {

    private static List<Object> listen(DartExecutor page, String channel, long instanceId) {
        List<Object> events = new ArrayList<>();
        page.setMessageHandler(channel + instanceId, (message, reply) -> events.add(message));
        page.send(channel + instanceId, new MethodCall("listen", null), null);
        return events;
    }

    private static long create(String channel) {
        Map<?, ?> reply = (Map<?, ?>) FlutterPluginChannelTest.call(FlutterBoost.instance().g(), channel, "create", null).replies.get(0);
        return ((Number) reply.get("instanceId")).longValue();
    }

    @Test
    public void aMediaPageLoadsTheEngineAndItsFilterList() {
        // As the Flutter router does when it is made: the media pages' adapters.
        FlutterAdapterHolder.install(RuntimeEnvironment.getApplication());
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        DartExecutor page = FlutterBoost.instance().g().getDartExecutor().getDartSide();

        long component = create("flutter.io/llvo_flutter/component");
        List<Object> componentEvents = listen(page, "flutter.io/llvo_flutter/component/events", component);
        assertEquals(List.of(true), FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "flutter.io/llvo_flutter/component",
                "loadComponent", Map.of("instanceId", component)).replies);
        assertEquals(List.of(Map.of("event", "onComplete", "success", true)), componentEvents);

        long resources = create("flutter.io/llvo_flutter/resourcemanager");
        List<Object> resourceEvents = listen(page, "flutter.io/llvo_flutter/resourcemanager/events", resources);
        FlutterPluginChannelTest.call(FlutterBoost.instance().g(), "flutter.io/llvo_flutter/resourcemanager",
                "loadFilterResource", Map.of("instanceId", resources));
        assertEquals(1, resourceEvents.size());
        assertTrue(((Map<?, ?>) resourceEvents.get(0)).get("resType").toString().contains("loadFilterResourceCompleted"));
    }

    @Test
    public void aTranscodeAPageStartsReachesTheEngineAndItsErrorComesBack() throws InterruptedException {
        FlutterAdapterHolder.install(RuntimeEnvironment.getApplication());
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        DartExecutor page = FlutterBoost.instance().g().getDartExecutor().getDartSide();
        String channel = "flutter.io/llvo_flutter/transcoder";

        long transcoder = create(channel);
        List<Object> events = listen(page, channel + "/events", transcoder);
        FlutterPluginChannelTest.call(FlutterBoost.instance().g(), channel, "setInputPath", Map.of("instanceId", transcoder, "path", "/sdcard/in.mp4"));
        FlutterPluginChannelTest.call(FlutterBoost.instance().g(), channel, "setOutputPath", Map.of("instanceId", transcoder, "path", "/sdcard/out.mp4"));
        FlutterPluginChannelTest.call(FlutterBoost.instance().g(), channel, "start", Map.of("instanceId", transcoder));
        // The transcode runs on the engine's own thread; its answer comes back on the main thread.
        for (int i = 0; i < 200 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The engine stand-in cannot encode, so the page hears its error.
        assertEquals(List.of(Map.of("event", "onError", "errorCode", -1)), events);
    }
}
