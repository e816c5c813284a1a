/*
 * Turns each push payload delivered through C2DBaseReceiver into a status-bar notification.
 * onMessage parses the JSON bytes and hands the id, alert text and url to tipMessageDD.
 * tipMessageDD picks the activity to open from the id, caps visible notifications at three through
 * the shared Constant.NOTIFICATION_IDS list and Constant.TALLAFEN_Notify_ID counter, and posts the
 * notification with custom normal and expanded layouts. The registration callbacks do nothing, and
 * errors are only logged.
 */
package cn.ixtato.encapsulation;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.ixtato.player.entity.VideoInfo;
import cn.tallafen.R;
import cn.tallafen.activity.LauncherActivity;
import cn.tallafen.activity.MediaPlayActivity;
import cn.tallafen.activity.WebActivity;
import cn.tallafen.base.App;
import cn.tallafen.engine.Constant;
import cn.tallafen.entity.Item;
import cn.tallafen.entity.VOInfo;
import cn.tallafen.util.DateUtil;
import cn.tallafen.util.Utils;

import cn.ixtato.common.utils.LogUtil;
import cn.ixtato.player.p2p.engine.Const;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收推送消息并显示通知
 * 
 * 
 */
public class CCTVPushReceiver extends C2DBaseReceiver {

	public static final String TAG = "CCTVPushReceiver";

	@Override
	public void onError(Context context, String error) {
		Log.e(TAG, error);
	}

	@Override
	public void onRegistered(Context context, String cid) {
	}

	@Override
	public void onUnRegistered(Context context, boolean success) {
	}

	@Override
	protected void onMessage(Context context, byte[] data) {
		LogUtil.d(TAG, "context:" + context + " message:" + new String(data));
		JSONObject object = null;
		String text = null;
		JSONObject apsObject = null;
		String str_url = "";
		try {
			object = new JSONObject(new String(data));
			String id = object.getString("id");
			apsObject = object.getJSONObject("aps");
			text = apsObject.optString("alert");
			str_url = object.optString("url");
			Log.d(TAG, "context—text:" + context + " alert:" + (text == null ? "" : text));
			tipMessageDD(Integer.parseInt(id), text, str_url, context);
		} catch (JSONException e) {
			Log.e(TAG, "context:" + context + " JSONException:" + e.toString());
			e.printStackTrace();
		} catch (NumberFormatException e) {
			Log.e(TAG, "context:" + context + " NumberFormatException:" + e.toString());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, " CCTVPushReceiver  onDestroy..........");
	}

	/**
	 * The id chooses the target screen: 0 opens LauncherActivity, 1 opens WebActivity with an
	 * article Item keyed by url, and 2 opens MediaPlayActivity with a VideoInfo built from url.
	 */
	@SuppressLint("NewApi")
	private void tipMessageDD(int id, String text, String url, Context mContext) {

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
		mBuilder.setSmallIcon(R.drawable.bar_icon_common);
		mBuilder.setContentTitle(getResources().getString(R.string.app_name));
		mBuilder.setContentText(text);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setTicker(text);
		// Vibration pattern: start at once and vibrate for 100 ms.
		long[] pattern = { 0, 100 };
		mBuilder.setVibrate(pattern);
		mBuilder.setDefaults(Notification.DEFAULT_SOUND);
		mBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));

		RemoteViews contentView = new RemoteViews(this.getPackageName(), R.layout.notification_push_xh);

		contentView.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);
		contentView.setTextViewText(R.id.title_notification, this.getResources().getString(R.string.app_name));
		contentView.setTextViewText(R.id.text_notification, text);
		contentView.setTextViewText(R.id.tvTime, DateUtil.getTimeStr(System.currentTimeMillis(), "HH:mm"));
		mBuilder.setContent(contentView);
		Intent resultIntent = new Intent();
		switch (id) {
		case 0:// 首页推送
			resultIntent.setClass(this, LauncherActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("MESSAGE_FROM", getResources().getString(R.string.push_from));
			resultIntent.putExtras(bundle);
			break;
		case 1:// 文章详情页推送
			resultIntent.setClass(this, WebActivity.class);
			Item item = new Item();
			item.setItemType("article_flag");
			item.setItemID(url);
			item.setHeaderBarTitle(getResources().getString(R.string.push_from));
			item.setItemTitle(text);
			item.setIsUpDown(1);
			item.setDetailUrl(getDetailUrl(mContext, url));
			Bundle bundle2 = new Bundle();
			bundle2.putSerializable(Item.class.getName(), item);
			resultIntent.putExtras(bundle2);
			break;
		case 2:// 视频播放页推送
			resultIntent.setClass(this, MediaPlayActivity.class);
			VideoInfo info = new VideoInfo();
			info.setTitle(text);
			info.setFlag(Const.LIVE);
			info.setRate(Const.PLAYER_MODE_TS);
			// The url length picks the source. Under 10 characters, the empty string included
			// (e.g. "5" or ""), is a channel id; 10 to 29 characters is a p2p address; 30 or more
			// is an HD detail address, which also replaces the TS rate set above.
			if (url != null && url.length() < 10) {
				info.setChannelId(url);
			} else if (url != null && url.length() < 30) {
				// p2p播放地址
				info.setP2pUrl(url);
			} else {
				info.setRate(Const.PLAYER_MODE_HD);
				info.setDetailUrl(url);
			}
			info.setBaseInfo(new VOInfo(getResources().getString(R.string.share_app_url), "推送"));
			Bundle bundle3 = new Bundle();
			bundle3.putSerializable(VideoInfo.class.getName(), info);
			bundle3.putString("MESSAGE_FROM", getResources().getString(R.string.push_from));
			resultIntent.putExtras(bundle3);
			break;
		}

		// 最多保留3条通知，超出时移除最早的一条
		int size = Constant.NOTIFICATION_IDS.size();
		int cancelId = -1;
		// With three or more ids tracked, the oldest (index 0) is cancelled and dropped from the
		// list before the new id is added, so e.g. ids [4,5,6] become [5,6,7].
		if (size >= 3) {
			cancelId = Constant.NOTIFICATION_IDS.get(0);
			cancelNotification(mContext, cancelId);
		}
		// The incremented static counter serves as the notification id, the extra on both intents
		// and the PendingIntent request code, so each notification gets its own PendingIntent
		// instead of reusing an earlier one.
		Constant.TALLAFEN_Notify_ID++;
		Constant.NOTIFICATION_IDS.add(Constant.TALLAFEN_Notify_ID);
		resultIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);
		resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(this, Constant.TALLAFEN_Notify_ID, resultIntent, PendingIntent.FLAG_ONE_SHOT);
		mBuilder.setContentIntent(resultPendingIntent);
		// 删除通知
		Intent deleteIntent = new Intent("cn.tallafen.receiver.NOTIFICATION_DELETE");
		deleteIntent.putExtra("notify_id", Constant.TALLAFEN_Notify_ID);
		// FLAG_UPDATE_CURRENT refreshes the extras if a PendingIntent with this request code
		// already exists.
		PendingIntent resultDeleteIntent = PendingIntent.getBroadcast(this, Constant.TALLAFEN_Notify_ID, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setDeleteIntent(resultDeleteIntent);
		mBuilder.setAutoCancel(true);
		NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = mBuilder.build();
		RemoteViews bigContentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_push_xh_big);

		bigContentView.setImageViewResource(R.id.image_notification, R.drawable.bar_icon);
		bigContentView.setTextViewText(R.id.title_notification, this.getResources().getString(R.string.app_name));
		bigContentView.setTextViewText(R.id.text_notification, text);
		bigContentView.setTextViewText(R.id.tvTime, DateUtil.getTimeStr(System.currentTimeMillis(), "HH:mm"));
		// The expanded layout is attached only from API 16, where Notification.bigContentView
		// exists.
		if (Utils.getSDKVersionNumber() > 15) {
			notification.bigContentView = bigContentView;
		}
		mNotificationManager.notify(Constant.TALLAFEN_Notify_ID, notification);
	}

	/**
	 * 清除所有notification
	 */
	@SuppressWarnings("unused")
	private void cancelAllNotification(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	/**
	 * 清除指定id的notification
	 */
	private void cancelNotification(Context context, int id) {
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
		// Boxing makes List.remove(Object) remove the value id; remove(int) would treat it as an
		// index.
		Integer key = (Integer) id;
		if (Constant.NOTIFICATION_IDS.contains(key)) {
			Constant.NOTIFICATION_IDS.remove(key);
		}
	}

	/**
	 * Builds the article page address from the "pushArtUrl" entry of the app's main config. The
	 * entry is prefixed as is, so it must end with its own query separator; e.g. prefix P and id
	 * "42" give P + "id=42&isfromapp=1". An absent or empty entry falls back to the built-in
	 * address.
	 */
	private String getDetailUrl(Context mContext, String id) {
		App app = (App) mContext.getApplicationContext();
		Map<String, String> configMap = app.getMainConfig();
		String detailUrl = "";
		if (configMap != null && !TextUtils.isEmpty(configMap.get("pushArtUrl"))) {
			detailUrl = configMap.get("pushArtUrl") + "id=" + id + "&isfromapp=1";
		} else {
			detailUrl = "http://m.articles.example/c/art/index.shtml?id=" + id + "&isfromapp=1";
		}
		return detailUrl;
	}
}
