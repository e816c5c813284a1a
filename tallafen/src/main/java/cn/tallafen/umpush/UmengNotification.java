/*
 * Turns one parsed push (PushBean) into a posted status-bar notification. showNotification fills a
 * compat builder and two custom layouts with the app name, the alert text, the current HH:mm time
 * and an optional downloaded image. It then maps the push type id to the activity and extras a tap
 * should open. Two shared statics are maintained: each post takes the next
 * Constant.TALLAFEN_Notify_ID as its id, and Constant.NOTIFICATION_IDS is capped by cancelling the
 * oldest entry. getDetailUrl builds the page address for article pushes.
 */
package cn.tallafen.umpush;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.PhotoLiveActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.activity.WebActivityH5;
import cn.tallafen.base.App;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.notification.NotificationHelper;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.PackageUtil;
import cn.tallafen.util.Utils;
import cn.ixtato.player.p2p.engine.Const;

public class UmengNotification {
    // 直接起启动界面
    public static final int TYPE_START = 0; // 启动界面
    public static final int TYPE_ARTICAL = 1; // 文章页
    public static final int TYPE_LIVE = 2; // 直播页
    public static final int TYPE_PHOTOLIVE = 3; // 图说直播
    public static final int TYPE_ARTICAL_H5 = 4; // H5文章页
    public static final int TYPE_NEWS_BREAK = 8; // 头条

    /**
     * Expects a PushBean whose alert, id and url are already set. A null or zero-width bitmap
     * leaves the default bar_icon in both layouts.
     */
    @SuppressLint("NewApi")
    public void showNotification(PushBean pushBean, Context mContext) {
        NotificationCompat.Builder mBuilder;
        // From Android O a builder needs a channel id, so the channel is created first. Older
        // versions use the plain builder with a vibration pattern of no delay followed by 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.createSimpleNotificationChannel(mContext);
            mBuilder = new NotificationCompat.Builder(mContext, NotificationHelper.ID_TALLAFEN);
        } else {
            mBuilder = new NotificationCompat.Builder(mContext);
            mBuilder.setVibrate(new long[]{0, 100});
        }
        // 小图标
        mBuilder.setSmallIcon(R.drawable.bar_icon_common);
        // 标题
        mBuilder.setContentTitle(mContext.getResources().getString(R.string.app_name));
        // 内容
        mBuilder.setContentText(pushBean.getAlert());
        // 时间
        mBuilder.setWhen(System.currentTimeMillis());
        // 状态栏
        mBuilder.setTicker(pushBean.getAlert());
        // 设置声音
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);// 设置声音
        // 适配大文本样式BigTextStyle
        mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(pushBean.getAlert()));
        // 设置自定义视图
        RemoteViews contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_push_xh);
        // 设置通知栏图片
        contentView.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);
        if (pushBean.getBmp() != null && pushBean.getBmp().getWidth() > 0) {
            contentView.setImageViewBitmap(R.id.image_notification, pushBean.getBmp());
        }

        contentView.setTextViewText(R.id.title_notification, mContext.getResources().getString(R.string.app_name));
        contentView.setTextViewText(R.id.text_notification, pushBean.getAlert());
        contentView.setTextViewText(R.id.tvTime, DateUtil.getTimeStr(System.currentTimeMillis(), "HH:mm"));
        // setContent supplies the compact custom view; the expanded view is attached to the built
        // notification further down.
        mBuilder.setContent(contentView);

        // 构建该PendingIntent的Intent
        Intent resultIntent = new Intent();
        LogUtil.d("UmengPush", ",id=" + pushBean.getId() + ",Url:" + pushBean.getUrl());
        // Ids without a case, and TYPE_NEWS_BREAK, whose case is empty, leave the intent without a
        // component, so it falls back to LauncherActivity below.
        switch (pushBean.getId()) {
            case TYPE_ARTICAL:
                resultIntent.setClass(mContext, WebActivity.class);
                Item item = new Item();
                item.setItemType("article_flag");
                // For this type the pushed url field carries the article id, not an address;
                // getDetailUrl turns it into the page URL.
                item.setItemID(pushBean.getUrl());
                item.setHeaderBarTitle(mContext.getResources().getString(R.string.push_from));
                item.setItemTitle(pushBean.getAlert());
                item.setIsUpDown(1);
                item.setDetailUrl(getDetailUrl(mContext,pushBean.getUrl()));
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable(Item.class.getName(), item);
                bundle2.putBoolean(
                        MediaPlayActivity.IS_AD_ALLOWED, false);
                resultIntent.putExtras(bundle2);
                break;
            case TYPE_LIVE:
                resultIntent.setClass(mContext, MediaPlayActivity.class);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setTitle(pushBean.getAlert());
                videoInfo.setFlag(Const.LIVE);
                videoInfo.setRate(200);
                // The url is classified by length. Null or 30 or more characters is treated as a
                // detail URL with rate 850. Under 10 characters is a channel id and 10 to 29 is a
                // P2P address, both with rate 200. Example: 12345, five characters, becomes the
                // channel id.
                if (pushBean.getUrl() != null
                        && pushBean.getUrl().length() < 10) {
                    videoInfo.setChannelId(pushBean.getUrl());
                } else if (pushBean.getUrl() != null
                        && pushBean.getUrl().length() < 30) {
                    videoInfo.setP2pUrl(pushBean.getUrl());
                } else {
                    videoInfo.setRate(850);
                    videoInfo.setDetailUrl(pushBean.getUrl());
                }
                videoInfo.setBaseInfo(new VOInfo(
                        MainConfig.getConfigData("androidDownloadUrl"), "推送"));
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable(VideoInfo.class.getName(), videoInfo);
                bundle3.putString("MESSAGE_FROM",
                        mContext.getResources().getString(R.string.push_from));
                resultIntent.putExtras(bundle3);
                break;
            case TYPE_PHOTOLIVE:
                resultIntent.setClass(mContext, PhotoLiveActivity.class);
                Item item4 = new Item();
                // The configured it_detailUrl gets &id= and the pushed id appended; for example,
                // BASE?a=1 and id 77 give BASE?a=1&id=77.
                String detailUrl = MainConfig.getConfigData("it_detailUrl") + "&id="
                        + pushBean.getUrl();
                item4.setDetailUrl(detailUrl);
                item4.setItemID(pushBean.getUrl());
                item4.setHeaderBarTitle(mContext.getResources().getString(R.string.push_from));
                item4.setItemTitle(pushBean.getAlert());
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable(Item.class.getName(), item4);
                resultIntent.putExtras(bundle4);
                break;

            case TYPE_ARTICAL_H5:
                resultIntent.setClass(mContext, WebActivityH5.class);
                Item itemAd = new Item();
                // Unlike TYPE_ARTICAL, the item id comes from the separate itemId extra, and the
                // pushed url is used unchanged as the detail URL.
                itemAd.setItemID(pushBean.getItemId());
                itemAd.setItemType("article_flag");
                itemAd.setItemID(pushBean.getItemId());
                itemAd.setHeaderBarTitle(mContext.getResources().getString(R.string.push_from));
                itemAd.setItemTitle(pushBean.getAlert());
                itemAd.setIsUpDown(1);
                itemAd.setDetailUrl(pushBean.getUrl());
                Bundle bundleAd = new Bundle();
                bundleAd.putSerializable(Item.class.getName(), itemAd);
                bundleAd.putBoolean(
                        MediaPlayActivity.IS_AD_ALLOWED, false);
                resultIntent.putExtras(bundleAd);
                Log.e("PushDebug", "id=" + pushBean.getId() + ",Url:" + itemAd.getDetailUrl());
                break;
            case TYPE_START:
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE_FROM",
                        mContext.getResources().getString(R.string.push_from));
                Class targetClass = LauncherActivity.class;
                // If the app process is already in the foreground, a tap opens MainActivity
                // directly instead of going through the launcher.
                if (PackageUtil.isProcessForeground(mContext)) {
                    targetClass = MainActivity.class;
                }
                resultIntent.setClass(mContext, targetClass);
                resultIntent.putExtras(bundle);
                break;
            case TYPE_NEWS_BREAK:

                break;
        }
        if (resultIntent.getComponent() == null)
            resultIntent.setClass(mContext, LauncherActivity.class);
        // Keeps the tracked list at three entries. With [5, 6, 7] tracked, notification 5 is
        // cancelled and removed, then the new id 8 is added, leaving [6, 7, 8].
        if (Constant.NOTIFICATION_IDS.size() >= 3) {
            cancelNotification(mContext, Constant.NOTIFICATION_IDS.get(0));
        }
        // The counter is incremented before use so the new post never reuses the previous id. This
        // same value serves as the notification id, the request code of both PendingIntents and
        // the notify_id extra.
        Constant.TALLAFEN_Notify_ID++;
        Constant.NOTIFICATION_IDS.add(Constant.TALLAFEN_Notify_ID);
        // The raw JSON body travels with the tap intent under MESSAGE_KEY, and notify_id tells the
        // opened screen which notification it came from.
        resultIntent.putExtra("MESSAGE_KEY", pushBean.getMessage());
        resultIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);
        // NEW_TASK is needed because the activity is started from outside an activity context.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Distinct request codes keep each notification's PendingIntent from matching another
        // one's. FLAG_ONE_SHOT means the tap intent can be sent only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                mContext, Constant.TALLAFEN_Notify_ID, resultIntent,
                PendingIntent.FLAG_ONE_SHOT);
        // 设置PendingIntent到builder中
        mBuilder.setContentIntent(resultPendingIntent);
        // Dismissing the notification broadcasts this action with the same notify_id.
        // FLAG_UPDATE_CURRENT replaces the extras if a matching PendingIntent already exists.
        Intent deleteIntent = new Intent(
                "cn.tallafen.receiver.NOTIFICATION_DELETE");
        deleteIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);
        PendingIntent resultDeleteIntent = PendingIntent.getBroadcast(mContext,
                Constant.TALLAFEN_Notify_ID, deleteIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setDeleteIntent(resultDeleteIntent);
        // 通过builder.build()拿到通知对象
        mBuilder.setAutoCancel(true);
        NotificationManager mNotificationManager = (NotificationManager)mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // bigContentView is a field of the built Notification, so it is set after build(), using
        // the big variant of the same layout and the same values.
        Notification notification = mBuilder.build();
        // 设置4.1版本的通知栏背景
        RemoteViews bigContentView = new RemoteViews(
                mContext.getPackageName(), R.layout.notification_push_xh_big);
        bigContentView.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);
        if (pushBean.getBmp() != null && pushBean.getBmp().getWidth() > 0) {
            bigContentView.setImageViewBitmap(R.id.image_notification, pushBean.getBmp());
        }
        bigContentView.setTextViewText(R.id.title_notification,
                mContext.getResources().getString(R.string.app_name));
        bigContentView.setTextViewText(R.id.text_notification,
                pushBean.getAlert());
        bigContentView.setTextViewText(R.id.tvTime,
                DateUtil.getTimeStr(System.currentTimeMillis(), "HH:mm"));
        // The expanded view is attached only when Utils.getSDKVersionNumber() exceeds 15;
        // otherwise only the compact custom view is used.
        if (Utils.getSDKVersionNumber() > 15)
            notification.bigContentView = bigContentView;
        // 发出通知
        mNotificationManager.notify(Constant.TALLAFEN_Notify_ID, notification);
    }

    /**
     * 取消指定通知并从记录中移除
     */
    private void cancelNotification(Context context, int notifyId) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyId);
        // Boxing to Integer makes remove() delete that value instead of treating notifyId as a
        // list index, which would drop a different entry or throw.
        Integer notifyIdObj = notifyId;
        if (Constant.NOTIFICATION_IDS.contains(notifyIdObj)) {
            Constant.NOTIFICATION_IDS.remove(notifyIdObj);
        }
    }

    private String getDetailUrl(Context mContext,String articleId){
        String detailUrl = "";
        App app = (App)mContext.getApplicationContext();
        // The configured pushArtUrl is used as a prefix with id=<articleId>&isfromapp=1 appended
        // directly, so it needs its own trailing ? or &. For example, prefix P? and id 42 give
        // P?id=42&isfromapp=1.
        if(!TextUtils.isEmpty(MainConfig.getConfigData("pushArtUrl"))){
            detailUrl = MainConfig.getConfigData("pushArtUrl")+
                    "id="+ articleId +
                    "&isfromapp=1";
         }else{
            // Without a configured prefix, a fixed default article page is used with the same
            // query.
            detailUrl = "http://m.news.example/c/art/index.shtml?" +
                    "id="+ articleId +
                    "&isfromapp=1";
        }
        return detailUrl;
    }

}
