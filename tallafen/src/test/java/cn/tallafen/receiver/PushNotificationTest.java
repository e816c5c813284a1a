package cn.tallafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.PhotoLiveActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.entity.Item;
import cn.tallafen.umpush.MyPushIntentService;
import cn.tallafen.umpush.UmengNotificationService;

/** A message from each push channel posts a notification whose tap opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent tapIntent() {
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return shadowOf(posted.get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void aCloudPushVideoMessageOpensTheChannelsLivePlayer() {
        app.sendBroadcast(new Intent("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("APPKEY", app.getString(R.string.saca_appid))
                .putExtra("EXTRA_MESSAGE", "{\"CNTT\":\"两会开幕\",\"EXT\":\"{'id':'2','url':'12345'}\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = tapIntent();
        assertEquals(MediaPlayActivity.class.getName(), open.getComponent().getClassName());
        VideoInfo video = (VideoInfo) open.getSerializableExtra(VideoInfo.class.getName());
        assertEquals("两会开幕", video.getTitle());
        assertEquals("12345", video.getChannelId());
    }

    @Test
    public void aCloudPushMessageOfAnUnknownTypeOpensTheLauncher() {
        app.sendBroadcast(new Intent("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("APPKEY", app.getString(R.string.saca_appid))
                .putExtra("EXTRA_MESSAGE", "{\"CNTT\":\"新版上线\",\"EXT\":\"{'id':'9','url':'1'}\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LauncherActivity.class.getName(), tapIntent().getComponent().getClassName());
    }

    @Test
    public void aCloudPushPhotoLiveMessageOpensThePhotoLiveAtTheConfiguredAddress() {
        java.util.Map<String, String> config = new java.util.HashMap<>();
        config.put("it_detailUrl", "http://m.news.example/it?v=1");
        cn.tallafen.util.MainConfig.setMainConfig(config);
        app.sendBroadcast(new Intent("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .putExtra("APPKEY", app.getString(R.string.saca_appid))
                .putExtra("EXTRA_MESSAGE", "{\"CNTT\":\"发布会直播\",\"EXT\":\"{'id':'3','url':'31'}\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        cn.tallafen.util.MainConfig.setMainConfig(null);

        Intent open = tapIntent();
        assertEquals(PhotoLiveActivity.class.getName(), open.getComponent().getClassName());
        Item item = (Item) open.getSerializableExtra(Item.class.getName());
        assertEquals("发布会直播", item.getItemTitle());
        assertEquals("http://m.news.example/it?v=1&id=31", item.getDetailUrl());
    }

    @Test
    public void anUmengArticleMessageOpensTheArticle() {
        Intent message = new Intent().putExtra("body",
                "{\"body\":{\"title\":\"Budget passed\"},\"extra\":{\"id\":\"1\",\"url\":\"77\"}}");
        Robolectric.setupService(MyPushIntentService.class).onMessage(app, message);
        Intent forwarded = shadowOf(app).getNextStartedService();
        while (!UmengNotificationService.class.getName().equals(forwarded.getComponent().getClassName())) {
            forwarded = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildService(UmengNotificationService.class, forwarded).create().startCommand(0, 1);

        Intent open = tapIntent();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        Item item = (Item) open.getSerializableExtra(Item.class.getName());
        assertEquals("Budget passed", item.getItemTitle());
        assertEquals("77", item.getItemID());
    }
}
