package cn.tallafen.fragment;

import static cn.tallafen.activity.LocalNewsServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.ixtato.common.utils.SharedPreferencesUtils;

import cn.tallafen.R;
import cn.tallafen.activity.LocalNewsServer;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.OlderNewsScreensTest;
import cn.tallafen.activity.SuperProgramActivity;
import cn.tallafen.activity.TvPlusSeeActivity;

/** The TV+ page lists the entries a server on 127.0.0.1 serves; each opens the screen it names. The TV+ tab's watch page shows the served guide. */
@RunWith(RobolectricTestRunner.class)
public class TvPlusFragmentTest {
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
    public void theServedEntriesOpenTheTopColumnsOrTheirNewsChannel() throws Exception {
        String base = server.base;
        server.answer("/category", "{\"data\":[{\"title\":\"要闻\",\"url\":\"" + base + "/news\",\"itemType\":\"news_flag\",\"order\":\"1\",\"sort\":\"1\"},"
                + "{\"title\":\"体育\",\"identify\":\"sports\",\"url\":\"" + base + "/sports\",\"itemType\":\"news_flag\",\"order\":\"2\",\"sort\":\"2\"}]}");
        server.answer("/tvplus", "{\"data\":[{\"title\":\"王牌栏目\",\"identify\":\"identify_wangpailanmu\",\"iosImgUrl\":\"\"},"
                + "{\"title\":\"体育频道\",\"identify\":\"sports\",\"iosImgUrl\":\"\"}]}");
        server.config("categoryUrl", "/category", "dianshijia_url", "/tvplus");

        MainActivity main = server.start(MainActivity.class, null);
        main.findViewById(R.id.rbTimeline).performClick();
        TvPlusFragment tvPlus = new TvPlusFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tvPlus).commitNow();
        GridView grid = tvPlus.getView().findViewById(R.id.grid);
        await(() -> grid.getCount() >= 2);
        assertEquals(2, grid.getCount());
        assertEquals("王牌栏目", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.title)).getText().toString());

        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals(SuperProgramActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        await(() -> main.getNewsFragment().selectChannelByIdentify("sports"));
        main.findViewById(R.id.rbTimeline).performClick();
        grid.getAdapter().getView(1, null, grid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.getNewsFragment(), main.getCurrentFragment());
    }

    @Test
    public void theWatchPageMarksAndPlaysTheProgrammeOnAirAndSetsAReminder() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        server.answer("/live", "{\"data\":{\"liveImg\":\"\",\"p2pUrl\":\"pa://cctv_p2p_hdcctv13\",\"ad_p2pUrl\":\"\",\"epgUrl\":\"" + server.base + "/epg?c=cctv13\"}}");
        server.answer("/epg?c=cctv13", "{\"cctv13\":{\"isLive\":\"新闻直播间\",\"liveSt\":" + (now - 1800) + ",\"program\":["
                + "{\"t\":\"朝闻天下\",\"st\":" + (now - 5400) + ",\"et\":" + (now - 1800) + "},"
                + "{\"t\":\"新闻直播间\",\"st\":" + (now - 1800) + ",\"et\":" + (now + 1800) + "},"
                + "{\"t\":\"晚间新闻\",\"st\":" + (now + 1800) + ",\"et\":" + (now + 5400) + "}]}}");
        server.answer("/policy", "{\"channel_info\":[{\"channel\":\"cctv13\",\"bitrate\":[\"HD\"],\"Priority\":\"HD\"}],"
                + "\"bitrate_info\":{\"HD\":\"高清\"},\"cdnbitrate_info\":{\"HD\":\"b=850\"}}");
        server.config("live_url", "/live", "pandroid_new_url", "/policy", "cbox_free_traffic_controller", "0");
        SharedPreferencesUtils.getInstance(RuntimeEnvironment.getApplication()).putString("getLiveInfo", server.base + "/liveinfo?channel=");

        MainActivity main = server.start(MainActivity.class, null);
        main.findViewById(R.id.rbTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.getCurrentFragment().getView().findViewById(R.id.iv_see).performClick();
        TvPlusSeeActivity see = server.start(TvPlusSeeActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> server.asked.containsKey("/liveinfo"));
        assertTrue(server.asked.get("/liveinfo").endsWith("channel=pa://cctv_p2p_hdcctv13"));
        ListView guide = guide(see.getWindow().getDecorView());
        assertEquals("直播中", operate(guide, 1).getText().toString());

        // a reminder for the next programme: stored, its alarm set, its notification opening the watch page
        operate(guide, 2).performClick();
        assertEquals("已预约", operate(guide, 2).getText().toString());
        ShadowAlarmManager.ScheduledAlarm reminder = reminder();
        assertEquals((now + 1800) * 1000 - 60_000, reminder.getTriggerAtMs());
        reminder.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TvPlusSeeActivity.class.getName(), opens.getComponent().getClassName());

        // a second tap takes it back
        operate(guide, 2).performClick();
        assertEquals("预约", operate(guide, 2).getText().toString());
        assertNull(reminder());
    }

    @Test
    public void aSignedInViewerPostsToTheTvPlusChatUnderTheirOwnName() throws Exception {
        server.config("commentListUrl", "/comments", "commentNewPostUrl", "/post", "anonymous_comment_enable", "0");
        cn.tallafen.util.UserUtil.saveLoginUserInfo("u7", "小明", "");
        OlderNewsScreensTest.Host host = server.start(OlderNewsScreensTest.Host.class, null);
        TvPlusChatFragment chat = new TvPlusChatFragment();
        host.getSupportFragmentManager().beginTransaction().add(R.id.container, chat).commitNow();
        chat.doSend("好节目");
        assertNull(shadowOf(host).getNextStartedActivity());
        await(() -> server.asked.containsKey("/post"));
        assertTrue(server.asked.get("/post"), server.asked.get("/post").contains("authorid=u7") && server.asked.get("/post").contains("author=小明"));
    }

    private static ShadowAlarmManager.ScheduledAlarm reminder() {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if ("com.cntv.subscribe.tv".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** Today's guide: the programme list that has rows. */
    private static ListView guide(View view) {
        if (view instanceof ListView && view.getId() == R.id.lv_program && ((ListView) view).getCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = guide(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView operate(ListView guide, int row) {
        return (TextView) guide.getAdapter().getView(row, null, guide).findViewById(R.id.tv_operate);
    }
}
