package com.calteno.open.js.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.service.WVEventListener;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AbstractAudioPlayer;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.AudioConfig2;
import unnamed.EventBus2;
import unnamed.InitAudioTask;
import unnamed.JsBridgeManager;

/** A web page has its article read aloud through its default bridges (TOCTTSJSBridge) and hears the reader's state. */
@RunWith(RobolectricTestRunner.class)
public class BizTTSJSBridgeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final WVEventListener listener = (type, page, params) -> {
        // 3006: what the program fires to its pages
        if (type == 3006) {
            events.add(params[0] + " " + params[1]);
        }
        return null;
    };
    private ActivityController<FragmentActivity> host;
    private WVUCWebView page;

    @Before
    public void openThePage() throws Exception {
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            if (request.getApiName().endsWith("voice.token")) {
                return "{\"appKey\":\"k\",\"token\":\"t\",\"expireTime\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            }
            return request.getApiName().endsWith("getArticleExtractionContent")
                    ? "{\"title\":\"Budget passed\",\"content\":\"The vote.\"}" : null;
        });
        // The audio as the start task sets it up, made once a process: this test starts as a new one.
        AudioConfig2.instance = null;
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        // The shared player may still hold the service an earlier test bound: it is lost, as in a new process.
        ((AbstractAudioPlayer) ServiceManager.instance.getService(ISTAudioService.class).getPlayerInstance()).handleDisconnect();
        EventBus2.getInstance().addListener(listener);

        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = new WVUCWebView(host.get());
        host.get().setContentView(page);
        page.loadUrl("http://localhost/article.html");
        JsBridgeManager.getInstance().registerPlugins();
        JsBridgeManager.getInstance().attachDefaultBridges(host.get(), page);
    }

    @After
    public void closeThePage() {
        // Stopped, not released: a release drops the audio service's own listener from the shared player for the process.
        ServiceManager.instance.getService(IAudioBizService.class).stop();
        EventBus2.getInstance().defaultListeners.remove(listener);
        host.pause().stop().destroy();
    }

    @Test
    public void thePagesArticleIsReadAloud() throws Exception {
        // The page tells the bridge it reads aloud, so it hears the reader's state.
        pageCalls("TOCTTSJSBridge", "updateTTSPageType", "{}");
        String answer = pageCalls("TOCTTSJSBridge", "playH5TTS",
                "{\"itemId\":\"a1\",\"title\":\"Budget passed\",\"url\":\"http://localhost/a1.html\"}");
        assertTrue(answer, answer.startsWith("window.WindVane&&window.WindVane.onSuccess("));

        waitFor(() -> events.contains("setTTSPlayState {\"itemId\":\"a1\",\"playState\":1}"));
        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.feed.article.server.getArticleExtractionContent")));
    }

    @Test
    public void theServedVoiceTokenIsKeptForTheNextArticle() throws Exception {
        pageCalls("TOCTTSJSBridge", "updateTTSPageType", "{}");
        pageCalls("TOCTTSJSBridge", "playH5TTS", "{\"itemId\":\"a1\",\"title\":\"Budget passed\",\"url\":\"http://localhost/a1.html\"}");
        waitFor(() -> events.contains("setTTSPlayState {\"itemId\":\"a1\",\"playState\":1}"));
        pageCalls("TOCTTSJSBridge", "playH5TTS", "{\"itemId\":\"a2\",\"title\":\"Budget passed\",\"url\":\"http://localhost/a2.html\"}");
        waitFor(() -> events.contains("setTTSPlayState {\"itemId\":\"a2\",\"playState\":1}"));

        // The token the server gave for the first article (its app key, token and expiry) still holds for the second.
        assertEquals(asked.toString(), 1, asked.stream().filter(a -> a.contains("voice.token")).count());
    }

    /** What the page's window.WindVane.call(bridge, method, params, …) hands the container, and the script answering it. */
    private String pageCalls(String bridge, String method, String params) throws Exception {
        ShadowWebView core = shadowOf((android.webkit.WebView) page.getCoreView());
        Object windVane = core.getJavascriptInterface("__windvane__");
        windVane.getClass().getMethod("call", String.class, String.class, String.class, String.class)
                .invoke(windVane, bridge, method, params, "wv1");
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(core.getLastEvaluatedJavascript());
    }

    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(events + " " + asked, condition.getAsBoolean());
    }
}
