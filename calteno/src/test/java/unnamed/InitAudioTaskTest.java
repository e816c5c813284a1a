package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.calteno.open.audio.interfaces.ISTAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.PlayItemWrapper;
import com.calteno.open.audio.model.PlayType;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.audio.outer.listener.IPlayStateListener;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** With the audio set up as the start task does, an article is read aloud from its extracted text. */
@RunWith(RobolectricTestRunner.class)
public class InitAudioTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anArticleIsReadAloudFromTheTextTheArticleServerExtracts() throws Exception {
        AppContextHolder.init(app);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            if (request.getApiName().endsWith("voice.token")) {
                return "{\"appKey\":\"k\",\"token\":\"t\",\"expireTime\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            }
            return request.getApiName().endsWith("getArticleExtractionContent")
                    ? "{\"title\":\"Budget passed\",\"content\":\"The vote.\\n\\nWhat next.\"}" : null;
        });
        // The audio config is made once a process; this test starts as a new one.
        AudioConfig2.instance = null;
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        ISTAudioService service = ServiceManager.instance.getService(ISTAudioService.class);
        // The shared player may still hold the service an earlier test bound: it is lost, as in a new process.
        ((AbstractAudioPlayer) service.getPlayerInstance()).handleDisconnect();
        ISTAudioPlayer reader = service.getPlayer(Business.TTS);
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        reader.registerStateListener((IPlayStateListener) Proxy.newProxyInstance(IPlayStateListener.class.getClassLoader(),
                new Class<?>[]{IPlayStateListener.class}, (proxy, method, args) -> {
                    events.add(method.getName());
                    return method.getName().equals("hashCode") ? System.identityHashCode(proxy)
                            : method.getName().equals("equals") ? proxy == args[0] : null;
                }));

        PlayItem item = new PlayItem();
        item.itemId = "a1";
        item.name = "Budget passed";
        item.business = Business.TTS;
        item.playType = PlayType.TTS;
        reader.play(new PlayItemWrapper.Builder().playItem(item).playItemList(Collections.singletonList(item)).build());
        waitFor(() -> events.contains("onStart"), events + " " + asked);

        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.feed.article.server.getArticleExtractionContent") && a.contains("a1")));
        assertEquals(Business.TTS, service.getPlayerInstance().getBusiness());
        service.release();
    }

    private static void waitFor(BooleanSupplier condition, Object seen) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(String.valueOf(seen), condition.getAsBoolean());
    }
}
