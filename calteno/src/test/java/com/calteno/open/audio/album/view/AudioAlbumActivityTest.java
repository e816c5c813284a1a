package com.calteno.open.audio.album.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$audio;
import com.alibaba.android.arouter.routes.ARouter$$Root$$bizaudio;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.service.AudioForegroundService;
import com.calteno.open.biz.audio.AudioPlayerActivity;
import com.calteno.open.biz.audio.databinding.ActivityAudioPlayerBinding;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.AbstractAudioPlayer;
import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.AudioConfig2;
import unnamed.ChannelApiImpl;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.InitAudioTask;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SafeClickListener;
import unnamed.ViewIds17;
import unnamed.ViewIds19;

/**
 * An audio album opened by its route lists the tracks the server gives for it, and its details open from its info; its
 * play plays them on the audio service, which opens the player page on the playing track.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumActivityTest {
    private static final String ALBUM = "{\"id\":\"al1\",\"title\":\"Morning stories\",\"summary\":\"Short tales\","
            + "\"thumbnails\":[{\"url\":\"{server}/cover.png\"}],\"on_off\":1,\"sub_items\":[{\"id\":\"a1\",\"title\":\"First tale\","
            + "\"audios\":[{\"url\":\"http://127.0.0.1/a1.mp3\",\"length\":95}]},{\"id\":\"a2\",\"title\":\"Second tale\"}]}";

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    private HttpServer server;
    private final AtomicReference<String> asked = new AtomicReference<>();
    /** The album's cover is served once this is let go. */
    private CountDownLatch cover = new CountDownLatch(0);
    private boolean played;

    @After
    public void stop() throws Exception {
        cover.countDown();
        if (played) {
            // Stopped, not released: a release drops the audio service's own listener from the shared player for the process.
            ServiceManager.instance.getService(IAudioBizService.class).stop();
            FeedsModelEntryImpl.setInstance(null);
        }
        if (server != null) {
            server.stop(0);
        }
        // The taps' half-second window is one static time for the process; the next test's clock starts again.
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** Serves the album on this machine and opens it by its route, as a link in the program does. */
    @SuppressWarnings("unchecked")
    private ActivityController<AudioAlbumActivity> open(String itemId, String album) throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cover.png", exchange -> {
            try {
                cover.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] body = Base64.decode(PNG, Base64.DEFAULT);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/", exchange -> {
            String request;
            try (InputStream in = exchange.getRequestBody()) {
                request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            asked.set(request);
            // The album for what asks for it; {server}: this server, which serves the album's cover too.
            String answer = (request.contains(itemId) ? album : "{}").replace("{server}", "http://127.0.0.1:" + server.getAddress().getPort());
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        ServedGateway.install(ServedGateway.postingTo(server));
        RouteTables.load(new ARouter$$Root$$audio());

        ARouter.getInstance().build("/audio/album").withString("itemId", itemId).navigation(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioAlbumActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AudioAlbumActivity.class, started).setup();
    }

    @Test
    public void anAlbumOpenedByItsRouteListsTheServedTracks() throws Exception {
        ActivityController<AudioAlbumActivity> controller = open("al1", ALBUM);
        AudioAlbumActivity activity = controller.get();

        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = activity.findViewById(ViewIds19.audioAlbumRecyclerView);
        }
        assertTrue(asked.get(), asked.get().contains("al1"));
        assertEquals("Morning stories", ((TextView) activity.findViewById(ViewIds19.audioAlbumInfoTVTitle)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("First tale", ((TextView) list.getChildAt(0).findViewById(ViewIds19.audio_album_recycler_item_title)).getText().toString());
        assertEquals("Second tale", ((TextView) list.getChildAt(1).findViewById(ViewIds19.audio_album_recycler_item_title)).getText().toString());

        // The album's details open from its info (a tap counts half a second after the last one).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(ViewIds19.audioAlbumInfoIVSpread).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        ActivityController<AudioAlbumDetailActivity> detail = Robolectric.buildActivity(AudioAlbumDetailActivity.class, details).setup();
        assertEquals("Morning stories", ((TextView) detail.get().findViewById(ViewIds19.audioAlbumDetailTVTitle)).getText().toString());
        assertEquals("Short tales", ((TextView) detail.get().findViewById(ViewIds19.audioAlbumDetailTVDesc)).getText().toString());
        detail.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void anAlbumTakenOfflineShowsTheOfflinePageWhoseBackClosesIt() throws Exception {
        AudioAlbumActivity activity = open("al2", "{\"id\":\"al2\",\"title\":\"Gone\",\"on_off\":0}").get();
        View back = null;
        for (int i = 0; i < 100 && back == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            back = activity.findViewById(ViewIds19.offline_Back);
        }
        assertTrue(asked.get(), asked.get().contains("al2"));
        assertEquals(null, activity.findViewById(ViewIds19.audioAlbumRecyclerView));
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    /** The album's play, with the audio set up as the start's audio task does: its first track plays on the audio service. */
    private AudioForegroundService playTheAlbum() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        // The audio config is made once a process; this test starts as a new one.
        AudioConfig2.instance = null;
        InitAudioTask.initAudio(app);
        AudioForegroundService foreground = Robolectric.buildService(AudioForegroundService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AudioForegroundService.class),
                foreground.onBind(new Intent()));
        // The shared player may still hold the service an earlier test bound: it is lost, as in a new process.
        ((AbstractAudioPlayer) ServiceManager.instance.getService(ISTAudioService.class).getPlayerInstance()).handleDisconnect();
        RouteTables.load(new ARouter$$Root$$bizaudio());
        // The router's chain as its start task sets it.
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
        played = true;

        AudioAlbumActivity activity = open("al1", ALBUM).get();
        RecyclerView list = null;
        for (int i = 0; i < 100 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            list = activity.findViewById(ViewIds19.audioAlbumRecyclerView);
        }
        // A tap counts half a second after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(ViewIds19.audioAlbumControlButtonLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return foreground;
    }

    @Test
    public void theAlbumsPlayingTrackKeepsAnOngoingNotificationWhenItsCoverComesAfterTheStart() throws Exception {
        cover = new CountDownLatch(1);
        AudioForegroundService foreground = playTheAlbum();
        IAudioBizService audio = ServiceManager.instance.getService(IAudioBizService.class);
        waitFor(() -> audio.getPlayState("a1") == 1 && shadowOf(foreground).getLastForegroundNotification() != null
                && ongoing(shadowOf(foreground).getLastForegroundNotification()));
        Notification started = shadowOf(foreground).getLastForegroundNotification();

        // The cover comes now, while the track plays: the notification shown with it stays ongoing.
        cover.countDown();
        waitFor(() -> shadowOf(foreground).getLastForegroundNotification() != started);
        assertTrue(ongoing(shadowOf(foreground).getLastForegroundNotification()));
    }

    @Test
    public void thePlayerPageTheAlbumsPlayOpensShowsTheTrackAndItsPlayButtonPausesAndResumes() throws Exception {
        playTheAlbum();
        // The feeds model entry as FeedsBootstrap (still waiting) builds it at the start.
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder().injectFeedsNetWorkApi(new ChannelApiImpl()).build();
        IAudioBizService audio = ServiceManager.instance.getService(IAudioBizService.class);
        waitFor(() -> audio.getPlayState("a1") == 1);

        // The audio service opened the player page on the playing track.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AudioPlayerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AudioPlayerActivity> page = Robolectric.buildActivity(AudioPlayerActivity.class, started).setup();
        Field binding = AudioPlayerActivity.class.getDeclaredField("mBinding");
        binding.setAccessible(true);
        TextView title = ((ActivityAudioPlayerBinding) binding.get(page.get())).audioTitle;
        waitFor(() -> "First tale".contentEquals(title.getText()));

        View play = page.get().findViewById(ViewIds17.btn_play);
        play.performClick();
        waitFor(() -> audio.getPlayState("a1") == 2);
        play.performClick();
        waitFor(() -> audio.getPlayState("a1") == 1);
        page.pause().stop().destroy();
    }

    private static boolean ongoing(Notification notification) {
        return (notification.flags & Notification.FLAG_ONGOING_EVENT) != 0;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
