package com.calteno.open.audio.album.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$audio;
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
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.SafeClickListener;
import unnamed.ViewIds19;

/** An audio album opened by its route lists the tracks the server gives for it, and its details open from its info. */
@RunWith(RobolectricTestRunner.class)
public class AudioAlbumActivityTest {
    private static final String ALBUM = "{\"id\":\"al1\",\"title\":\"Morning stories\",\"summary\":\"Short tales\","
            + "\"on_off\":1,\"sub_items\":[{\"id\":\"a1\",\"title\":\"First tale\",\"audios\":[{\"url\":"
            + "\"http://127.0.0.1/a1.mp3\",\"length\":95}]},{\"id\":\"a2\",\"title\":\"Second tale\"}]}";

    private HttpServer server;
    private final AtomicReference<String> asked = new AtomicReference<>();

    @After
    public void stop() throws Exception {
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
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                asked.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body = album.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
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
}
