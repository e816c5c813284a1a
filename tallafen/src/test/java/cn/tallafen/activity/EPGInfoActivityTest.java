package cn.tallafen.activity;

import static cn.tallafen.activity.LocalNewsServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.tallafen.R;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.engine.LiveListenService;
import cn.tallafen.entity.Program;
import io.vov.vitamio.widget.VideoView;

/**
 * The older live screen (the manifest declares it, no built line starts it, so the test does): a channel's detail,
 * guide, video and audio addresses come from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class EPGInfoActivityTest {
    private LocalNewsServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
        base = server.base;
        long now = System.currentTimeMillis() / 1000;
        server.answer("/detail", "{\"data\":{\"liveTitle\":\"综合频道\",\"liveUrl\":\"" + base + "/video\",\"epg24Url\":\""
                + base + "/epg\",\"liveImg\":\"\"}}");
        server.answer("/epg", "{\"liveID\":\"cctv1\",\"ptime\":" + (now - 600) + ",\"ptitle\":\"新闻联播\",\"programs\":["
                + "{\"ptitle\":\"早间新闻\",\"startTime\":" + (now - 7200) + "},"
                + "{\"ptitle\":\"新闻联播\",\"startTime\":" + (now - 600) + "},"
                + "{\"ptitle\":\"焦点访谈\",\"startTime\":" + (now + 3600) + "}]}");
        server.answer("/video", "{\"iphone\":\"" + base + "/live.m3u8\"}");
        server.answer("/audio", "{\"iphone\":\"" + base + "/audio.m3u8\"}");
        server.config("listen_url", "/audio");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(base + "/live.m3u8"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        server.stop();
        BaseLowFragment.liveState = BaseLowFragment.LiveState.LIVE_NORMAL;
    }

    private EPGInfoActivity start() {
        Item item = new Item();
        item.setDetailUrl(base + "/detail");
        item.setHeaderBarTitle("直播");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EPGInfoActivity.class).putExtra(Item.class.getName(), item);
        EPGInfoActivity screen = server.start(EPGInfoActivity.class, intent);
        VideoView video = screen.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return screen;
    }

    @Test
    public void theChannelsGuideListsFromTheProgrammeOnAirAndItsLiveStreamOpens() throws Exception {
        EPGInfoActivity screen = start();
        ListView programs = screen.findViewById(R.id.lv_programs);
        VideoView video = screen.findViewById(R.id.surface_view);
        await(() -> programs.getAdapter() != null && video.canPause());

        assertEquals(2, programs.getAdapter().getCount());
        assertEquals("新闻联播", ((TextView) programs.getAdapter().getView(0, null, programs)
                .findViewById(R.id.tv_program_name)).getText().toString());
        assertEquals("综合频道", ((TextView) screen.findViewById(R.id.tv_live_headline)).getText().toString());
        assertTrue(video.canPause());
    }

    @Test
    public void listeningStartsTheAudioServiceOnTheProgrammeOnAirWithTheServedAudioStream() throws Exception {
        EPGInfoActivity screen = start();
        ListView programs = screen.findViewById(R.id.lv_programs);
        await(() -> programs.getAdapter() != null);

        TextView listen = screen.findViewById(R.id.base_header_right_text);
        assertEquals(screen.getString(R.string.tv_listen), listen.getText().toString());
        listen.performClick();
        Intent service = null;
        for (int i = 0; i < 100 && (service == null || !LiveListenService.class.getName().equals(service.getComponent().getClassName())); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(LiveListenService.class.getName(), service.getComponent().getClassName());
        assertEquals(screen.getString(R.string.listentv_launching), listen.getText().toString());
        Program program = (Program) service.getSerializableExtra("programInfo");
        assertEquals("新闻联播", program.getPtitle());
        assertEquals(base + "/audio.m3u8", program.getLiveUrl());
        assertEquals(base + "/detail", program.getDetailUrl());
    }
}
