/*
 * Turns two scheduled broadcasts into status-bar reminders, one for a subscribed TV program and
 * one for a photo live event. onReceive reads the action, rebuilds the item from the intent extras
 * and passes it to the matching static notify method, which other code can also call directly.
 * Both notify methods build the same kind of notification and differ in body text, the activity
 * opened on tap, and the id used. The item's integer id is both the PendingIntent request code and
 * the notification id, so a second reminder for the same item replaces the first instead of
 * stacking.
 */
package cn.tallafen.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import cn.tallafen.R;
import cn.tallafen.activity.MainActivity;
import cn.tallafen.activity.TvPlusSeeActivity;
import cn.tallafen.entity.PhotoLive;
import cn.tallafen.entity.Program;
import cn.tallafen.notification.NotificationHelper;
import cn.tallafen.util.Utils;

// 处理定时任务捕获的广播过来的Intent
public class SubscribeReceiver extends BroadcastReceiver {

	private static final String TAG = "SubscribeReceiver";

	// 预约直播Action
	public static final String ACTION_CNTV_SUBSCRIBE_TV = "com.cntv.subscribe.tv";
	// 预约图片直播Action
	public static final String ACTION_CNTV_SUBSCRIBE_PHOTOLIVE ="com.cntv.subscribe.photolive";

	@Override
	public void onReceive(Context context, Intent intent) {

		// Only the two subscribe actions are handled; any other action returns without posting
		// anything.
		String action = intent.getAction();

		// 定时捕获广播过来的Action
		if (ACTION_CNTV_SUBSCRIBE_TV.equals(action)) {
			// The scheduler must have put "title" and "pid" in the extras. A missing pid becomes
			// 0, so every such reminder shares id 0 and each replaces the one before.
			Bundle bundle = intent.getExtras();
			String title = bundle.getString("title");
			int pid = bundle.getInt("pid", 0);
			Program program = new Program();
			program.setPtitle(title);
			program.setProgram(pid);
			
			notifySubscribeTV(context, program);
		}
		// 定时捕获广播过来的Action --- 图片直播业务
		else if (ACTION_CNTV_SUBSCRIBE_PHOTOLIVE.equals(action)) {
			
			Bundle bundle = intent.getExtras();
			// The PhotoLive is stored under its class name as the key, so the sender must use
			// PhotoLive.class.getName() when it adds the extra.
			PhotoLive photoLive = (PhotoLive)bundle.getSerializable(PhotoLive.class.getName());
			
			notifySubscribePhotoLive(context, photoLive);
		}

	}

	
	// 通知直播订阅
    public static void notifySubscribeTV(Context context, Program program){

		// title
    	String titleInfo = context.getResources().getString(R.string.app_name);

		// text
		String bodyInfo = "您预约的 " + program.getPtitle() + " 节目马上开始，点击进入观看。";

		// intent to TvPlusSeeActivity
		Intent targetIntent = new Intent(context, TvPlusSeeActivity.class);
		// The photo-live path sends a different value under the same key, so the two reminder
		// kinds can be told apart by this extra.
		targetIntent.putExtra("Notification", "cntv.notification.Live");
		// SINGLE_TOP with CLEAR_TOP reuses a running TvPlusSeeActivity and closes the activities
		// above it, instead of starting a second copy.
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// PendingIntents whose intents match are told apart by request code. Program 12 and
		// program 34 therefore get separate taps, and a repeat for 12 updates its existing one
		// through FLAG_UPDATE_CURRENT.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, program.getProgram(),
				targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = null;
		// From Android 8 the builder must name a channel, so the helper's channel is used. Older
		// versions take a vibration pattern of no delay and then 100 ms of vibration.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = NotificationHelper.createSimpleNotificationChannel(context);
			channel.enableVibration(true);
			mBuilder = new NotificationCompat.Builder(context, NotificationHelper.ID_TALLAFEN);
		} else {
			mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setVibrate(new long[] { 0, 100 });
		}

		// setSmallIcon()
		if (Utils.isSpecialRatio(context)) {
			mBuilder.setSmallIcon(R.drawable.bar_icon_common);
		} else {
			mBuilder.setSmallIcon(R.drawable.bar_icon);
		}

		mBuilder.setContentTitle(titleInfo);
		mBuilder.setContentText(bodyInfo);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setTicker(titleInfo);
		mBuilder.setContentIntent(pendingIntent);

		// Assigning flags and defaults directly replaces whatever build() put in those fields, so
		// any further flag has to be OR-ed in here.
		Notification notification = mBuilder.build();

		// Dismiss when clicked
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Default for sound and vibrate
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A later notify with the same program id replaces this notification in place.
		manager.notify(program.getProgram(), notification);

	}

	// 通知图片直播订阅
    public static void notifySubscribePhotoLive(Context context, PhotoLive photolive){

		// title
    	String titleInfo = context.getResources().getString(R.string.app_name);

		// text
		String bodyInfo = "您预约的 " + photolive.getLiveTitle() + " 马上开始，点击进入观看。";

		// intent to MainActivity
		Intent targetIntent = new Intent(context, MainActivity.class);
		targetIntent.putExtra("Notification", "cntv.notification.PhotoLive");
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The photolive id has the same role as the program id above: it is the request code here
		// and the notification id below.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, photolive.getPhotolive(),
				targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = NotificationHelper.createSimpleNotificationChannel(context);
			channel.enableVibration(true);
			mBuilder = new NotificationCompat.Builder(context, NotificationHelper.ID_TALLAFEN);
		} else {
			mBuilder = new NotificationCompat.Builder(context);
			mBuilder.setVibrate(new long[] { 0, 100 });
		}

		// setSmallIcon()
		if (Utils.isSpecialRatio(context)) {
			mBuilder.setSmallIcon(R.drawable.bar_icon_common);
		} else {
			mBuilder.setSmallIcon(R.drawable.bar_icon);
		}

		mBuilder.setContentTitle(titleInfo);
		mBuilder.setContentText(bodyInfo);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setTicker(titleInfo);
		mBuilder.setContentIntent(pendingIntent);

		Notification notification = mBuilder.build();

		// Dismiss when clicked
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		// Default for sound and vibrate
		notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;

		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Program ids and photolive ids share one id space, so equal values replace each other's
		// notification.
		manager.notify(photolive.getPhotolive(), notification);

	}
	
	
}
