package cn.tallafen.fragment;

import static cn.tallafen.activity.LocalNewsServer.await;
import static cn.tallafen.activity.LocalNewsServer.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.R;
import cn.tallafen.activity.LocalNewsServer;
import cn.tallafen.activity.OlderNewsScreensTest;

/**
 * The older TV page (no built line of the program creates it, so the test does): its live tab loads the channel from
 * the main config's live_url and its guide from a server on 127.0.0.1; the programme on air heads the list, a later
 * one can be reminded, and the play button puts the player over the channel's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class TvFragmentTest {
    private LocalNewsServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalNewsServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theLiveTabShowsTheChannelsGuideFromTheProgrammeOnAirAndPlaysOrReminds() throws Exception {
        String base = server.base;
        long now = System.currentTimeMillis() / 1000;
        server.answer("/live", "{\"data\":{\"liveTitle\":\"综合频道\",\"liveUrl\":\"" + base + "/stream.m3u8\",\"epg24Url\":\""
                + base + "/epg\",\"liveImg\":\"\"}}");
        server.answer("/epg", "{\"liveID\":\"cctv1\",\"ptime\":" + (now - 600) + ",\"ptitle\":\"新闻联播\",\"programs\":["
                + "{\"ptitle\":\"早间新闻\",\"startTime\":" + (now - 7200) + "},"
                + "{\"ptitle\":\"新闻联播\",\"startTime\":" + (now - 600) + "},"
                + "{\"ptitle\":\"焦点访谈\",\"startTime\":" + (now + 3600) + "},"
                + "{\"ptitle\":\"晚间新闻\",\"startTime\":" + (now + 7200) + "}]}");
        server.config("live_url", "/live");

        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        TvFragment tv = new TvFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tv).commitNow();
        EpgFragment epg = tv.getEpgFrag();
        await(() -> epg.getView() != null);
        ListView programs = epg.getView().findViewById(R.id.lv_programs);
        await(() -> programs.getAdapter() != null && programs.getAdapter().getCount() == 3);

        assertEquals(3, programs.getAdapter().getCount());
        TextView onAir = programs.getAdapter().getView(0, null, programs).findViewById(R.id.tv_program_name);
        assertEquals("新闻联播", onAir.getText().toString());

        TextView remind = programs.getAdapter().getView(1, null, programs).findViewById(R.id.tv_subscribe);
        assertEquals(host.getString(R.string.epg_subscribe), remind.getText().toString());
        remind.performClick();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() == (now + 3600) * 1000 - 60 * 1000
                && "com.cntv.subscribe.tv".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
        assertEquals(host.getString(R.string.epg_cancel_subscribe), remind.getText().toString());

        epg.getView().findViewById(R.id.iv_live_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(epg.getChildFragmentManager().findFragmentByTag("tab_media"));
    }

    @Test
    public void whenTheProgrammeOnAirIsSecondToLastTheGuideUpdatesWhenTheLastBegins() throws Exception {
        String base = server.base;
        long now = System.currentTimeMillis() / 1000;
        server.answer("/live", "{\"data\":{\"liveTitle\":\"综合频道\",\"liveUrl\":\"" + base + "/stream.m3u8\",\"epg24Url\":\""
                + base + "/epg\",\"liveImg\":\"\"}}");
        server.answer("/epg", "{\"liveID\":\"cctv1\",\"ptime\":" + (now - 600) + ",\"ptitle\":\"新闻联播\",\"programs\":["
                + "{\"ptitle\":\"早间新闻\",\"startTime\":" + (now - 7200) + "},"
                + "{\"ptitle\":\"新闻联播\",\"startTime\":" + (now - 600) + "},"
                + "{\"ptitle\":\"焦点访谈\",\"startTime\":" + (now + 3600) + "}]}");
        server.config("live_url", "/live");

        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        TvFragment tv = new TvFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, tv).commitNow();
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        await(() -> shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() == (now + 3600) * 1000
                && "cn.tallafen.receiver.EPG_UPDATE".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(alarm -> alarm.getTriggerAtMs() == (now + 3600) * 1000
                && "cn.tallafen.receiver.EPG_UPDATE".equals(shadowOf(alarm.operation).getSavedIntent().getAction())));
    }

    @Test
    public void theColumnTabShownAgainAfterItsListFailedRetriesItsOwnList() throws Exception {
        server.config("column_list_url", "/default", "columnVideoList", "/last?t=1");
        cn.tallafen.entity.Item item = new cn.tallafen.entity.Item();
        item.setDetailUrl(server.base + "/columns");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        ColumnListFragment columns = ColumnListFragment.newInstance(item);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, columns).commitNow();
        await(() -> columns.isLoadedDataFailed(server.base + "/columns")); // not served yet
        server.answer("/columns", "{\"data\":{\"columnList\":[{\"columnID\":\"12\",\"columnName\":\"新闻联播\"}]}}");
        host.getSupportFragmentManager().beginTransaction().hide(columns).commitNow();
        host.getSupportFragmentManager().beginTransaction().show(columns).commitNow();
        await(() -> shows(columns.getView(), "新闻联播"));
        assertTrue(shows(columns.getView(), "新闻联播"));
    }

    @Test
    public void theColumnTabShownFromItsStoredListKeepsTheServersColumnsBesideALocalOneOnResume() throws Exception {
        server.config("columnVideoList", "/last?t=1");
        String url = server.base + "/columns"; // not served: the list stored from an earlier visit is shown
        cn.tallafen.entity.Item item = new cn.tallafen.entity.Item();
        item.setDetailUrl(url);
        org.robolectric.android.controller.ActivityController<OlderNewsScreensTest.Host> controller =
                org.robolectric.Robolectric.buildActivity(OlderNewsScreensTest.Host.class).setup();
        OlderNewsScreensTest.Host host = controller.get();
        cn.tallafen.util.FileUtils.WriteStringToFile("{\"data\":{\"columnList\":[{\"columnID\":\"12\",\"columnName\":\"新闻联播\"}]}}",
                host.getCachePathByUrl(url), false);
        ColumnListFragment columns = ColumnListFragment.newInstance(item);
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, columns).commitNow();
        await(() -> shows(columns.getView(), "新闻联播"));

        // a column subscribed on this phone, listed when the page comes back
        cn.tallafen.entity.CoulmnListItem local = new cn.tallafen.entity.CoulmnListItem();
        local.setColumnID("15");
        local.setColumnName("焦点访谈");
        local.setColumnTitle("本期");
        ((cn.tallafen.base.App) RuntimeEnvironment.getApplication()).Db().save(local);
        controller.pause().resume();
        await(() -> shows(columns.getView(), "焦点访谈"));
        assertTrue(shows(columns.getView(), "焦点访谈"));
        assertTrue(shows(columns.getView(), "新闻联播"));
        controller.pause().stop().destroy();
    }
}
