package com.calteno.open.flutter.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$flutter;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.service.hub.ServiceCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.InitAudioTask;
import unnamed.ObjectHolder;
import unnamed.Request2;
import unnamed.ServiceDispatcher;

/** The radio page's Flutter controller (/app/audio_controller) plays a programme list, tells its state and pauses it. */
@RunWith(RobolectricTestRunner.class)
public class FlutterRadioPluginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ServiceDispatcher hub = new ServiceDispatcher();

    @Test
    public void theRadioPagePlaysAProgrammeAndPausesIt() throws Exception {
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        // The audio as the start task sets it up (this class runs in a process of its own).
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        RouteTables.load(new ARouter$$Root$$flutter());
        hub.init();

        String programme = "{\"itemId\":\"p1\",\"name\":\"Morning show\",\"url\":\"/sdcard/p1.mp3\",\"business\":1}";
        call("playAudioProgramList", Map.of("play_item_model", programme, "play_item_list", "[" + programme + "]"));
        assertEquals(1, waitForState(1));

        call("audioPause", Map.of());
        assertEquals(2, waitForState(2));
    }

    private int waitForState(int state) {
        long end = System.currentTimeMillis() + 5000;
        int now;
        while ((now = (Integer) call("audioCurrentPlayState", Map.of("play_item_id", "p1")).get("current_play_state")) != state
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return now;
    }

    private Map<?, ?> call(String method, Map<String, Object> params) {
        Object[] answer = new Object[1];
        hub.dispatch(new Request2.Builder<Object>().withService("app.audio_controller").withMethod(method)
                .withParams(params).getRequest(), new ServiceCallback() {
            @Override
            public void onSuccess(ObjectHolder result) {
                answer[0] = result.getValue();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                throw new AssertionError(errorCode + " " + errorMsg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(method, answer[0] instanceof Map);
        return (Map<?, ?>) answer[0];
    }
}
