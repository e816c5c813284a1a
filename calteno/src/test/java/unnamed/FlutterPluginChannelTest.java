package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A page's channel call reaches the plug-in attached to the engine and is answered through its Result. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginChannelTest {

    /** What the page gets back: each answer the plug-in gave, in order. */
    static final class Answers implements MethodChannel.Result {
        final List<Object> replies = new ArrayList<>();

        @Override
        public void success(Object result) {
            replies.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            replies.add("error " + errorCode);
        }

        @Override
        public void notImplemented() {
            replies.add("notImplemented");
        }
    }

    static Answers call(FlutterEngine engine, String channel, String method, Object arguments) {
        Answers answers = new Answers();
        new MethodChannel(engine.getDartExecutor().getDartSide(), channel).invokeMethod(method, arguments, answers);
        return answers;
    }

    @Test
    public void uiDimensAnswersTheDimensAPageAsksForOnceEach() {
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new UiDimensPlugin());

        Answers dimens = call(engine, "app/ui_dimens", "getUiDimens",
                Collections.singletonMap("ui_dimens", Arrays.asList("WheelItemSpace")));
        assertEquals(1, dimens.replies.size());
        Map<?, ?> reply = (Map<?, ?>) dimens.replies.get(0);
        assertEquals(true, reply.get("result"));
        assertEquals(8f, ((Map<?, ?>) reply.get("data")).get("WheelItemSpace"));

        Answers empty = call(engine, "app/ui_dimens", "getUiDimens",
                Collections.singletonMap("ui_dimens", Collections.emptyList()));
        assertEquals(1, empty.replies.size());
        assertEquals(false, ((Map<?, ?>) empty.replies.get(0)).get("result"));

        assertEquals(Collections.singletonList("notImplemented"), call(engine, "app/ui_dimens", "other", null).replies);
        assertTrue(call(engine, "no/such_channel", "getUiDimens", null).replies.contains("notImplemented"));
    }
}
