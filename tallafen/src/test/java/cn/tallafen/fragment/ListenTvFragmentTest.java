package cn.tallafen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import cn.tallafen.R;
import cn.tallafen.activity.LockScreenActivity;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.entity.Program;
import cn.tallafen.util.MainConfig;

/** The lock screen's listen-TV panel: play fetches the channel's audio address and starts the live audio service, which plays it, posts the notification and turns the button to pause; the notification pauses it, the sleep timer stops it, and the address is kept for the next play. */
@RunWith(RobolectricTestRunner.class)
public class ListenTvFragmentTest {
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final Map<String, Integer> asked = new ConcurrentHashMap<>();
    private HttpServer server;
    private ActivityController<LockScreenActivity> screen;
    private ServiceController<LiveListenService> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        server.stop(0);
        MainConfig.setMainConfig(null);
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        asked.merge(path, 1, Integer::sum);
        byte[] body = answers.getOrDefault(path, "").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answers.containsKey(path) ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void playStartsTheChannelsAudioAndTheSleepTimerStopsIt() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String audio = base + "/audio/13.m3u8";
        answers.put("/now", "{\"n\":\"新闻频道\",\"s\":\"20:00:00\",\"e\":\"21:00:00\",\"inte\":\"0\",\"t\":\"新闻联播\"}");
        answers.put("/listen", "{\"hls_url\":{\"hls3\":\"" + audio + "\"}}");
        Map<String, String> config = new HashMap<>();
        config.put("live_now_url", base + "/now");
        config.put("listen_url", base + "/old");
        config.put("newlisten_url", base + "/listen?channel=13");
        MainConfig.setMainConfig(config);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        screen = Robolectric.buildActivity(LockScreenActivity.class, new Intent("android.intent.lockscreen")).setup();
        TextView channel = screen.get().findViewById(R.id.tv_listening_channel);
        idleUntil(() -> channel.getText().length() > 0);
        assertEquals("正在收听:新闻频道,20:00", channel.getText().toString());

        screen.get().findViewById(R.id.ibtn_listen_pause).performClick();
        Intent started = null;
        for (int i = 0; i < 300 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            Intent next = shadowOf(app).getNextStartedService();
            while (next != null && !LiveListenService.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedService();
            }
            started = next;
        }
        Program program = (Program) started.getSerializableExtra("programInfo");
        assertEquals(audio, program.getLiveUrl());
        assertEquals("新闻联播", program.getPtitle());

        service = Robolectric.buildService(LiveListenService.class, started).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(program.getProgram()));
        assertEquals(R.drawable.listentv_pause, shadowOf(screen.get().findViewById(R.id.ibtn_listen_pause).getBackground()).getCreatedFromResId());

        // the notification's button pauses the service, and the panel offers play again
        Intent toggle = shadowOf(PendingIntent.getService(app, 0, new Intent("cn.tallafen.service.LISTENTV_PAUSE").setPackage(app.getPackageName()),
                PendingIntent.FLAG_NO_CREATE)).getSavedIntent();
        service.withIntent(toggle).startCommand(0, 2);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.listentv_play, shadowOf(screen.get().findViewById(R.id.ibtn_listen_pause).getBackground()).getCreatedFromResId());

        // sleep timer: switch on, choose five minutes
        long now = SystemClock.uptimeMillis();
        screen.get().findViewById(R.id.ssv_switch).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        ListView timing = screen.get().findViewById(R.id.lv_timing);
        timing.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper(299, TimeUnit.SECONDS);
        assertTrue(shadowOf(app).getNextStoppedService() == null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LiveListenService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // a later lock screen plays the audio address it kept, without asking for it again
        screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(LockScreenActivity.class, new Intent("android.intent.lockscreen")).setup();
        screen.get().findViewById(R.id.ibtn_listen_pause).performClick();
        Intent again = shadowOf(app).getNextStartedService();
        assertEquals(audio, ((Program) again.getSerializableExtra("programInfo")).getLiveUrl());
        assertEquals(Integer.valueOf(1), asked.get("/listen"));
    }
}
