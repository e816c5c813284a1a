/*
 * Handles SACA cloud push broadcasts whose app key matches this app, and turns received messages
 * into notifications. A message payload gives its display text from "CNTT" and parameters from a
 * flattened "EXT" string, parsed into JSONData. checkImage may fetch an image first, then
 * tipMessageDD builds a custom-layout notification. Its tap target is chosen by the numeric id.
 * Constant.NOTIFICATION_IDS caps how many pushed notifications stay tracked.
 * Constant.TALLAFEN_Notify_ID gives each notification a fresh id, also used for its PendingIntents
 * and delete broadcast.
 */
package cn.tallafen.receiver;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.notification.NotificationHelper;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.PackageUtil;
import cn.tallafen.util.SharedPrefUtils;
import cn.tallafen.util.Utils;
import cn.ixtato.player.p2p.engine.Const;

import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;
import com.neusoft.saca.cloudpush.sdk.message.AckMessage;
import com.neusoft.saca.cloudpush.sdk.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SACACloudPushReceiver extends BroadcastReceiver {
    private final static String TAG = "CloudPushReceiver";

    /**
     * Raw payload of the latest MESSAGE_RECEIVED broadcast; tipMessageDD attaches it as
     * "MESSAGE_KEY", even when it runs later from the image callback.
     */
    private String message = "";


    @Override
    public void onReceive(final Context context, final Intent intent) {
        Bundle bundle = intent.getExtras();

        // Broadcasts whose "APPKEY" differs from the configured app id, including a missing key,
        // are dropped before any branch runs.
        String appKey = intent.getStringExtra("APPKEY");
        if(!context.getString(R.string.saca_appid).equals(appKey))
            return;

        if ("com.neusoft.saca.cloudpush.sdk.REGISTRATION".equals(intent.getAction())) {
            // On registration the ack JSON supplies the access node URL, and the bundle is
            // rewritten with the token, a message text and that URL before being passed on.
            String messge = intent.getStringExtra("EXTRA_MESSAGE");
            intent.getStringExtra("EXTRA_EXTRA");

            AckMessage cp = JsonUtil.fromJson(messge, AckMessage.class);
            String regId = bundle.getString("DEVICE_TOKEN");

            String msg;
            msg = "注册成功。" + "tokenID : " + regId;
            bundle.putString("EXTRA_MESSAGE", null);
            bundle.putString("DEVICE_TOKEN", regId);
            bundle.putString("EXTRA_EXTRA", msg);
            bundle.putString("ANC_URL", cp.getAccessNodeURL());

            processCustomMessage(context, bundle);
            Log.e(TAG, "注册成功。");
        } else if ("com.neusoft.saca.cloudpush.sdk.UNREGISTRATION".equals(intent.getAction())) {
            // Unregistration stops the push service through the application context.
            SacaCloudPush.stopPush(context.getApplicationContext());
        } else if ("com.neusoft.saca.cloudpush.sdk.MESSAGE_RECEIVED".equals(intent.getAction())) {
            try {
                // The payload must be a JSON object with "CNTT" and "EXT"; getString throws
                // JSONException if either is missing, which is logged below and shows nothing.
                message = bundle.getString("EXTRA_MESSAGE");
                if (message != null && message.length() > 0) {
                    JSONObject jsonObject = new JSONObject(message);
                    String tipText = jsonObject.getString("CNTT");
                    String ext = jsonObject.getString("EXT");
                    // Removing backslashes, quotes, brackets and braces flattens EXT to bare
                    // key:value pairs. Re-wrapping in braces lets the lenient JSON parser read
                    // unquoted keys and values. Example: {'id':'2','url':'abc'} becomes
                    // id:2,url:abc, then {id:2,url:abc}, giving id 2 and url "abc".
                    ext = ext.replace("\\", "");
                    ext = ext.replace("'", "");
                    ext = ext.replace("[", "");
                    ext = ext.replace("]", "");
                    ext = ext.replace("{", "");
                    ext = ext.replace("}", "");

                    JSONObject json = new JSONObject("{" + ext + "}");
                    JSONData data = new JSONData(json,tipText);
                    checkImage(data,context);
                }

            } catch (JSONException e) {
                LogUtil.d("UmengPush","JSONException转化json出错啦");
                e.printStackTrace();
            }catch (Exception e){
                // Other failures, such as a NumberFormatException from a non-numeric id in
                // JSONData, end here, and no notification is posted.
                Log.e(TAG, "push message handling failed", e);
            };
        } else if ("com.neusoft.saca.cloudpush.sdk.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            bundle.getLong("EXTRA_NOTIFICATION_ID");
            printBundle(context, bundle, true);
            processCustomMessage(context, bundle);
        }
    }

    /**
     * Returns the bundle's string form; context and show are not read.
     */
    private String printBundle(Context context, Bundle b, boolean show) {
        return b.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
    }

    /**
     * With an image URL, the notification is posted from the ImageUtils callback, possibly later;
     * a null or zero-width bitmap falls back to the default icon. Without an image it is posted at
     * once.
     */
    private void checkImage(final JSONData data, final Context context) throws JSONException{
        if(data==null)
            return;
        if(!TextUtils.isEmpty(data.image)){
            ImageUtils.getInstance().getBitmap(data.image, new ImageUtils.ImageCallback() {
                @Override
                public void onDisplaySuccess(Bitmap bitmap) throws JSONException {
                    if(bitmap==null || bitmap.getWidth()<=0)
                        tipMessageDD(data,null,context);
                    else
                        tipMessageDD(data,bitmap,context);
                }
            });
        } else {
            tipMessageDD(data,null,context);
        }
    }

    /**
     * Builds and posts one push notification: the content, the tap target chosen by data.id, id
     * bookkeeping, the pending intents and the expanded view, in that order.
     */
    private void tipMessageDD(JSONData data,Bitmap bmp,Context context) throws JSONException {
        NotificationCompat.Builder mBuilder;

        // From API 26 a notification needs a channel, so the helper creates it before the builder
        // uses its id; older versions instead set a vibrate pattern of no delay then 100 ms.
        if (Build.VERSION.SDK_INT >= 26) {//8.0新特性
            NotificationHelper.createSimpleNotificationChannel(context);
            mBuilder = new NotificationCompat.Builder(context, NotificationHelper.ID_TALLAFEN);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setVibrate(new long[]{0l, 100});
        }
        mBuilder.setSmallIcon(R.drawable.bar_icon_common);
        mBuilder.setContentTitle(context.getResources().getString(R.string.app_name));
        mBuilder.setContentText(data.tipText);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setTicker(data.tipText);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);

        mBuilder.setStyle(new  NotificationCompat.BigTextStyle().bigText(data.tipText));

        // Collapsed custom layout: the default bar icon is replaced only by a bitmap with positive
        // width, and the time shows the current HH:mm.
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_push_xh);
        contentView.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);

        if(bmp!=null && bmp.getWidth()>0)
            contentView.setImageViewBitmap(R.id.image_notification,bmp);

        contentView.setTextViewText(R.id.title_notification,context.getResources().getString(R.string.app_name));
        contentView.setTextViewText(R.id.text_notification,data.tipText);
        contentView.setTextViewText(R.id.tvTime, DateUtil.getTimeStr(System.currentTimeMillis(),"HH:mm"));

        mBuilder.setContent(contentView);

        // Stays without a component for id 8 and unknown ids, so the fallback below opens
        // LauncherActivity.
        Intent resultIntent = new Intent();
        LogUtil.d("UmengPush","flag:" + data.id);
        switch (data.id) {
            // Id 0 opens LauncherActivity, or MainActivity directly when the app process is
            // already in the foreground.
            case 0:// 打开主界面
            {
                Bundle bundle = new Bundle();
                bundle.putString("MESSAGE_FROM", context.getResources().getString(R.string.push_from));
                Class targetClass = LauncherActivity.class;
                if( PackageUtil.isProcessForeground(context))
                    targetClass = MainActivity.class;
                resultIntent.setClass(context, targetClass);
                resultIntent.putExtras(bundle);
                break;
            }
            case 1: {// 文章

                // Id 1 treats url as an article id and builds the page address through
                // getDetailUrl.
                resultIntent.setClass(context, WebActivity.class);
                Item item = new Item();
                item.setItemType("article_flag");// 文章类型
                item.setItemID(data.url);
                item.setHeaderBarTitle(context.getResources().getString(R.string.push_from));
                item.setItemTitle(data.tipText);
                item.setIsUpDown(1);
                item.setDetailUrl(getDetailUrl(context, data.url));
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable(Item.class.getName(), item);
                bundle1.putBoolean(MediaPlayActivity.IS_AD_ALLOWED, false);
                resultIntent.putExtras(bundle1);
                Log.e("cxf","id="+data.id+",Url:"+item.getDetailUrl());
                break;
            }
            case 2: {// 视频
                resultIntent.setClass(context, MediaPlayActivity.class);
                VideoInfo videoInfo = new VideoInfo();
                videoInfo.setTitle(data.tipText);
                videoInfo.setFlag(Const.LIVE);
                videoInfo.setRate(200);
                // The url length picks the source. Under 10 characters it is a channel id, and 10
                // to 29 a P2P url. Otherwise, including null, it is a detail URL at rate 850
                // instead of 200. Example: "1234" becomes a channel id. A missing url arrives from
                // optString as "", length 0, so it also becomes an empty channel id.
                if (data.url != null && data.url.length() < 10) {
                    videoInfo.setChannelId(data.url);
                } else if (data.url != null && data.url.length() < 30) {
                    videoInfo.setP2pUrl(data.url);
                } else {
                    videoInfo.setRate(850);
                    videoInfo.setDetailUrl(data.url);
                }
                String downloadUrl = MainConfig.getConfigData("androidDownloadUrl");
                videoInfo.setBaseInfo(new VOInfo(downloadUrl, "推送"));
                Bundle bundle = new Bundle();
                bundle.putSerializable(VideoInfo.class.getName(), videoInfo);
                bundle.putString("MESSAGE_FROM", context.getResources().getString(R.string.push_from));
                resultIntent.putExtras(bundle);
                break;
            }
            case 3: {// 图集
                resultIntent.setClass(context, PhotoLiveActivity.class);
                Item item4 = new Item();
                // 图集地址配置
                String itDetailUrl = MainConfig.getConfigData("it_detailUrl") + "&id=" + data.url;
                item4.setDetailUrl(itDetailUrl);
                item4.setItemID(data.url);
                item4.setHeaderBarTitle(context.getResources().getString(R.string.push_from));
                item4.setItemTitle(data.tipText);
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable(Item.class.getName(), item4);
                resultIntent.putExtras(bundle4);
                break;
            }
            case 4: {// 文章
                // Id 4 uses itemId as the item id and url as the full detail URL, opening
                // WebActivityH5 instead of WebActivity.
                resultIntent.setClass(context, WebActivityH5.class);
                Item itemAd = new Item();
                itemAd.setItemID(data.itemId);
                itemAd.setItemType("article_flag");// 文章类型
                itemAd.setItemID(data.itemId);
                itemAd.setHeaderBarTitle(context.getResources().getString(R.string.push_from));
                itemAd.setItemTitle(data.tipText);
                itemAd.setIsUpDown(1);
                itemAd.setDetailUrl(data.url);
                Bundle bundleAd = new Bundle();
                bundleAd.putSerializable(Item.class.getName(), itemAd);
                bundleAd.putBoolean(MediaPlayActivity.IS_AD_ALLOWED, false);
                resultIntent.putExtras(bundleAd);
                Log.e("cxf","id="+data.id+",Url:"+itemAd.getDetailUrl());
                break;
            }
            case 8://breaking news

                // Id 8 stores the title and time in shared preferences and notifies observers; a
                // notification is still posted and opens LauncherActivity.
                Log.e("cxf","onReceive: time="+data.time+";title="+data.tipText+";id=16842960");
                SharedPrefUtils.getInstance(context).putString("breaking_news_title",data.tipText);
                SharedPrefUtils.getInstance(context).putLong("breaking_news_time",data.time);
                ObserverManager.getInstance().notifyBreakingNewsChange(data.tipText,data.time);
                break;
            default:
                break;
        }

        if (resultIntent.getComponent() == null)
            resultIntent.setClass(context, LauncherActivity.class);
        // Keeps the tracked list short. With three or more ids, the oldest at index 0 is cancelled
        // and removed before the new id is added. Example: [5,6,7] becomes [6,7,8].
        if (Constant.NOTIFICATION_IDS.size() >= 3) {
            cancelNotification(context, Constant.NOTIFICATION_IDS.get(0));
        }
        // The incremented id is shared by notify, both PendingIntent request codes and the
        // "notify_id" extras. Distinct request codes keep earlier notifications' pending intents
        // from being replaced.
        Constant.TALLAFEN_Notify_ID++;

        Constant.NOTIFICATION_IDS.add(Integer.valueOf(Constant.TALLAFEN_Notify_ID));// 增加
        resultIntent.putExtra("MESSAGE_KEY", message);

        resultIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_ONE_SHOT lets the tap intent be used only once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, Constant.TALLAFEN_Notify_ID,
                resultIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setContentIntent(resultPendingIntent);

        // 通知栏删除监听
        Intent deleteIntent = new Intent("cn.tallafen.receiver.NOTIFICATION_DELETE");
        // Dismissing the notification broadcasts NOTIFICATION_DELETE with the same id, so the id
        // can be removed from the tracked list.
        deleteIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);

        PendingIntent resultDeleteIntent = PendingIntent.getBroadcast(context,
                Constant.TALLAFEN_Notify_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setDeleteIntent(resultDeleteIntent);

        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Built before the expanded layout exists; bigContentView is set on the built
        // Notification, and only above SDK version 15.
        Notification notification = mBuilder.build();

        RemoteViews contentView_big = new RemoteViews(context.getPackageName(),
                R.layout.notification_push_xh_big);
        contentView_big.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);

        if(bmp!=null && bmp.getWidth()>0)
            contentView_big.setImageViewBitmap(R.id.image_notification,bmp);

        contentView_big.setTextViewText(R.id.title_notification,context.getResources().getString(R.string.app_name));
        contentView_big.setTextViewText(R.id.text_notification,data.tipText);
        contentView_big.setTextViewText(R.id.tvTime, DateUtil.getTimeStr(System.currentTimeMillis(),"HH:mm"));

        if (Utils.getSDKVersionNumber() > 15) {
            notification.bigContentView = contentView_big;
        }

        mNotificationManager.notify(Constant.TALLAFEN_Notify_ID, notification);

        return;
    }


    /**
     * Removes the notification from the status bar and its id from the shared tracked list.
     */
    private void cancelNotification(Context context, int notifyId) {
        NotificationManager mNotificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(notifyId);
        if (Constant.NOTIFICATION_IDS.contains(Integer.valueOf(notifyId))) {
            Constant.NOTIFICATION_IDS.remove(Integer.valueOf(notifyId));
        }
    }



    private String getDetailUrl(Context mContext, String articleId) {
        String detailUrl;
        // A configured "pushArtUrl" base gets "id=", the article id and "&isfromapp=1" appended,
        // so the base must end in "?" or "&". Example: base "X?" with id 42 gives
        // "X?id=42&isfromapp=1". Without configuration a fixed default base is used.
        if (!TextUtils.isEmpty(MainConfig.getConfigData("pushArtUrl"))) {
            detailUrl = MainConfig.getConfigData("pushArtUrl") + "id=" + articleId
                    + "&isfromapp=1";
        } else {
            detailUrl = "http://m.news.example/c/art/index.shtml?id="
                    + articleId + "&isfromapp=1";
        }
        return detailUrl;
    }

    /**
     * Flat push parameters. optString yields "" and optLong 0 for missing keys. A missing or empty
     * id leaves id at 0, which opens the main screen.
     */
    class JSONData{
        String tipText;
        int id;
        String url;
        String brief;
        String itemId;
        String image;
        long time;
        public JSONData(JSONObject jsonData,String title){
            this.tipText = title;
            String ids = jsonData.optString("id");
            if(!TextUtils.isEmpty(ids))
                this.id =Integer.valueOf(ids);
            this.url =jsonData.optString("url");;
            this.brief =jsonData.optString("brief");;
            this.itemId =jsonData.optString("itemId");;
            
            this.image =jsonData.optString("image");
            this.time =jsonData.optLong("time");
        }
    }
}
