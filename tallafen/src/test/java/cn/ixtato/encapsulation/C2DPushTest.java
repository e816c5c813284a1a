package cn.ixtato.encapsulation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;

@RunWith(RobolectricTestRunner.class)
public class C2DPushTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CCTVPushReceiver service;

    @Before
    public void setUp() {
        Constant.NOTIFICATION_IDS.clear();
        service = Robolectric.setupService(CCTVPushReceiver.class);
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent startedPushService() {
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !CCTVPushReceiver.class.getName().equals(started.getComponent().getClassName()));
        return started;
    }

    private Intent tap(String message) {
        service.onMessage(app, message.getBytes());
        Notification latest = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Constant.TALLAFEN_Notify_ID);
        return shadowOf(latest.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushMessagePostsANotificationThatOpensTheArticle() {
        app.sendBroadcast(new Intent("cn.tallafen.MESSAGE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cn.tallafen.MESSAGE", startedPushService().getAction());

        Intent open = tap("{\"id\":\"1\",\"url\":\"42\",\"aps\":{\"alert\":\"Flood warning\"}}");

        assertEquals(1, posted().size());
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        Item item = (Item) open.getSerializableExtra(Item.class.getName());
        assertEquals("Flood warning", item.getItemTitle());
        assertTrue(item.getDetailUrl(), item.getDetailUrl().contains("id=42&isfromapp=1"));
    }

    @Test
    public void aBootBroadcastStartsNoPushService() {
        new C2DReceiver().onReceive(app, new Intent("android.intent.action.BOOT_COMPLETED"));
        assertNull(startedPushService());
    }

    @Test
    public void theMessageIdPicksTheLauncherOrThePlayerAndTheVideoAddressKind() {
        Intent home = tap("{\"id\":\"0\",\"aps\":{\"alert\":\"Morning news\"}}");
        assertEquals(LauncherActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("新闻推送", home.getStringExtra("MESSAGE_FROM"));

        Intent p2p = tap("{\"id\":\"2\",\"url\":\"p2p://cctv13/live\",\"aps\":{\"alert\":\"Live\"}}");
        assertEquals(MediaPlayActivity.class.getName(), p2p.getComponent().getClassName());
        VideoInfo live = (VideoInfo) p2p.getSerializableExtra(VideoInfo.class.getName());
        assertEquals("p2p://cctv13/live", live.getP2pUrl());
        assertEquals(200, live.getRate());
        assertEquals("http://m.news.ixtato.cn/", ((VOInfo) live.getBaseInfo()).getShareUrl());

        String page = "http://m.news.example/video/detail.json?id=9";
        VideoInfo vod = (VideoInfo) tap("{\"id\":\"2\",\"url\":\"" + page + "\",\"aps\":{\"alert\":\"Vod\"}}")
                .getSerializableExtra(VideoInfo.class.getName());
        assertEquals(page, vod.getDetailUrl());
        assertEquals(850, vod.getRate());
    }

    @Test
    public void aFourthMessageRemovesTheOldestNotification() {
        for (int i = 1; i <= 4; i++) {
            service.onMessage(app, ("{\"id\":\"1\",\"url\":\"" + i + "\",\"aps\":{\"alert\":\"News " + i + "\"}}").getBytes());
        }
        List<Notification> posted = posted();
        assertEquals(3, posted.size());
        assertEquals(3, Constant.NOTIFICATION_IDS.size());
        for (Notification notification : posted) {
            Item item = (Item) shadowOf(notification.contentIntent).getSavedIntent().getSerializableExtra(Item.class.getName());
            assertTrue(item.getItemTitle(), !"News 1".equals(item.getItemTitle()));
        }
    }

    @Test
    public void aMessageWithANonNumericIdIsDroppedAndTheNextOneStillPosts() {
        service.onMessage(app, "{\"id\":\"news\",\"url\":\"42\",\"aps\":{\"alert\":\"Bad\"}}".getBytes());
        service.onMessage(app, "{\"id\":\"1\",\"url\":\"43\",\"aps\":{\"alert\":\"Good\"}}".getBytes());
        assertEquals(1, posted().size());
    }

    @Test
    public void aMessageWithoutItsApsPartIsDropped() {
        service.onMessage(app, "{\"id\":\"1\",\"url\":\"42\"}".getBytes());
        assertEquals(0, posted().size());
    }
}
