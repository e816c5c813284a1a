package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.agua.model.bean.AguaFormat;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostConfig;
import com.calteno.open.flutter.utils.TocEventListener;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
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

    @Test
    public void settingsPageWritesAFlagAndReadsItBack() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new SettingsMethodChannelHandler());

        assertEquals(Collections.singletonList(true), call(engine, "app/settings_method", "setSettingValue",
                setting("immersive_playing_mute", "value", true)).replies);
        assertEquals(Collections.singletonList(true), call(engine, "app/settings_method", "getSettingValue",
                setting("immersive_playing_mute", "default", false)).replies);
        assertEquals(Collections.singletonList(""), call(engine, "app/settings_method", "setSettingValue",
                setting("font_size", "value", "large")).replies);
        assertEquals(Collections.singletonList("large"), call(engine, "app/settings_method", "getSettingValue",
                setting("font_size", "default", "normal")).replies);
        assertEquals(Collections.singletonList(false), call(engine, "app/settings_method", "setSettingValue",
                setting("font_size", "value", 3)).replies);
        assertEquals(Collections.singletonList("large"), call(engine, "app/settings_method", "getSettingValue",
                setting("font_size", "default", "normal")).replies);
    }

    private static Map<String, Object> setting(String key, String valueName, Object value) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("key", key);
        arguments.put(valueName, value);
        return arguments;
    }

    @Test
    public void appEventsQueueUntilThePageListensAndPageEventsReachTheHubListeners() {
        FlutterBoost.instance().setup(RuntimeEnvironment.getApplication(), null, null, new FlutterBoostConfig.Builder().build());
        DartExecutor page = FlutterBoostUtils.getDartExecutor2().getDartSide();
        List<Object> appEvents = new ArrayList<>();
        page.setMessageHandler("app/app_event", (message, reply) -> appEvents.add(message));
        EventStreamHandler.register();

        EventStreamHandler.getInstance().sendEvent("queued");
        assertTrue(appEvents.isEmpty());
        page.send("app/app_event", new MethodCall("listen", null), null);
        EventStreamHandler.getInstance().sendEvent("direct");
        assertEquals(3, appEvents.size());
        assertEquals("initApp", ((Map<?, ?>) appEvents.get(0)).get("event"));
        assertEquals(Arrays.asList("queued", "direct"), appEvents.subList(1, 3));

        List<Object> heard = new ArrayList<>();
        TocEventListener listener = (key, args) -> heard.add(args.get("id"));
        FlutterEventHub.addEventListener("favorite_changed", listener);
        MethodChannel boostChannel = new MethodChannel(page, FlutterBoost.EVENT_CHANNEL);
        boostChannel.invokeMethod("favorite_changed", Collections.singletonMap("id", "42"));
        FlutterEventHub.removeEventListener("favorite_changed", listener);
        boostChannel.invokeMethod("favorite_changed", Collections.singletonMap("id", "43"));
        assertEquals(Collections.singletonList("42"), heard);

        List<Object> toPage = new ArrayList<>();
        boostChannel.setMethodCallHandler((call, result) -> toPage.add(call.method));
        FlutterEventHub.sendEvent("login_changed", null);
        assertEquals(Collections.singletonList("login_changed"), toPage);
    }

    @Test
    public void appConfigAnswersManifestValuesAndTheAutoTestIdsPerformanceEntry() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        engine.getPlugins().add(new FlutterAppConfigPlugin());

        Answers scheme = call(engine, "app/app_config", "getAppConfig", Collections.singletonMap("key", "com.calteno.open.scheme"));
        assertEquals(Collections.singletonList(Collections.singletonMap("com.calteno.open.scheme", "ccnews")), scheme.replies);

        FlutterAppConfigPlugin.autoTestId = "{\"sn_performance\":\"cold_start\"}";
        assertEquals(Collections.singletonList("cold_start"), call(engine, "app/app_config", "getAutoTestId", null).replies);
        FlutterAppConfigPlugin.autoTestId = "monkey";
        assertEquals(Collections.singletonList(""), call(engine, "app/app_config", "getAutoTestId", null).replies);
        FlutterAppConfigPlugin.autoTestId = "";
        assertEquals(Collections.singletonList("notImplemented"), call(engine, "app/app_config", "other", null).replies);
    }

    @Test
    public void aguaGroupRepliesOnceWithTheEntriesThatCameBeforeTheTimeout() {
        Answers answers = new Answers();
        AguaGroupCallback callback = new AguaGroupCallback(new com.google.gson.JsonArray(), answers);
        callback.onDataReceived(Collections.singletonList(new AguaInfo(AguaFormat.NORMAL, "{}", "yxw_splash", "splash", "s1")));
        assertEquals(1, answers.replies.size());
        String reply = (String) ((Map<?, ?>) answers.replies.get(0)).get("result");
        assertTrue(reply, reply.contains("\"namespace\":\"yxw_splash\"") && reply.contains("\"sign\":\"s1\""));

        Answers late = new Answers();
        AguaGroupCallback timedOut = new AguaGroupCallback(new com.google.gson.JsonArray(), late);
        timedOut.timeoutTask.run();
        timedOut.onDataReceived(Collections.singletonList(AguaInfo.EMPTY));
        assertEquals(Collections.singletonList(Collections.singletonMap("result", "[]")), late.replies);
    }
}
