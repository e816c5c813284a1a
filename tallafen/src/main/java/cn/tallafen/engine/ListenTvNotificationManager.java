/*
 * Shows and updates the ongoing status-bar notification for live TV listening, posted under
 * NOTIFICATION_ID. A single shared instance is obtained through getInstance, which also swaps in
 * the current Program; showNotification rebuilds the notification with a custom layout, and
 * updateNotification then flips its play/pause button in place. The button sends a LISTENTV_PAUSE
 * broadcast carrying the program and the requested isPlaying state, while tapping the body opens
 * TvPlusListenActivity.
 */
package cn.tallafen.engine;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.tallafen.R;
import cn.tallafen.activity.TvPlusListenActivity;
import cn.tallafen.entity.Program;

public class ListenTvNotificationManager {
	/**
	 * ListenTvService cancels a notification with the same id, 10000, when playback stops, so the
	 * two values must stay equal.
	 */
	public static final int NOTIFICATION_ID = 10000;
	private Context context;
	private NotificationManager mNotificationManager = null;
	private Notification listenTvNotification;
	private static ListenTvNotificationManager listenTvNotificationManager;
	private Program program;
	
	/**
	 * 私有构造函数
	 */
	private ListenTvNotificationManager() {
	}

	/**
	 * 实例化此类
	 * 
	 * @param context
	 */
	private ListenTvNotificationManager(Context context,Program program) {
		this.context = context;
		this.program = program;
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 获得实例
	 * 
	 * @return
	 */
	public static synchronized ListenTvNotificationManager getInstance(
			Context context,Program program) {
		// Context is captured only on the first call. Each call sets the program whose title and
		// extras are used next.
		if (listenTvNotificationManager == null) {
			listenTvNotificationManager = new ListenTvNotificationManager(
					context,program);
		} else {
			listenTvNotificationManager.program = program;
		}
		return listenTvNotificationManager;
	}

	/**
	 * 显示收听通知栏，点击进入应用
	 * 
	 */
	public void showNotification() {
		
		init();
		mNotificationManager.notify(NOTIFICATION_ID, listenTvNotification);
	}

	
	/**
	 * 更新播放和暂停的状态
	 * @param isPlaying
	 */
	public void updateNotification(boolean isPlaying) {
		// Before the first showNotification there is no notification to change, so the call does
		// nothing.
		if(listenTvNotification == null) return;
		
		RemoteViews contentView = listenTvNotification.contentView;
		
		Intent selfIntent = new Intent("cn.tallafen.service.LISTENTV_PAUSE");
		// The extra is the state the click asks for: while playing, the button shows the pause
		// icon and its broadcast carries isPlaying false.
		if(isPlaying){
			selfIntent.putExtra("isPlaying", false);
			contentView.setImageViewResource(R.id.iv_listentv_controll,R.drawable.listentv_pause);
		}else{
			selfIntent.putExtra("isPlaying", true);
			contentView.setImageViewResource(R.id.iv_listentv_controll,R.drawable.listentv_play);
		}
		
		selfIntent.putExtra("programInfo", program);
		// Request code 33 and the same action are also used in getContentView, so with
		// FLAG_UPDATE_CURRENT both refer to one PendingIntent whose extras are replaced by the
		// latest call.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 33,
		        selfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.iv_listentv_controll,pendingIntent);
		if(mNotificationManager != null){
			// Notifying again with the same id replaces the posted notification with the edited
			// views.
			mNotificationManager.notify(NOTIFICATION_ID, listenTvNotification);
		}
	}

	
	/**
	 * 新建通知栏
	 */
	private void init() {
		
		String contentTitle = context.getResources().getString(R.string.app_name);
		
		String contentText = "您正在收听:"+program.getPtitle();
		
		
		Intent intent = new Intent(context,TvPlusListenActivity.class);
		intent.putExtra("Notification", "cntv"+
				".notification.ListenTv");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP); // 如果有就激活此Activity 没有再存在

		PendingIntent pendingIntent = PendingIntent.getActivity(context,NOTIFICATION_ID,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				context);

		mBuilder.setSmallIcon(R.drawable.bar_icon_common);
		mBuilder.setWhen(System.currentTimeMillis());
		mBuilder.setTicker(contentTitle);
		mBuilder.setContent(getContentView(context, contentText,program));
		mBuilder.setContentIntent(pendingIntent);
		
		// Ongoing plus FLAG_NO_CLEAR keep the notification from being swiped or cleared while
		// listening.
		mBuilder.setOngoing(true);
		listenTvNotification = mBuilder.build();
		listenTvNotification.flags |= Notification.FLAG_NO_CLEAR;
	}

	@TargetApi(11)
	private RemoteViews getContentView(Context context, String contentText,Program program) {
		RemoteViews contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification_listening_tv);
		contentView.setTextViewText(R.id.text_notification, contentText);
		
		Intent selfIntent = new Intent("cn.tallafen.service.LISTENTV_PAUSE");
		selfIntent.putExtra("programInfo", program);
		// A new notification starts in the playing state: pause icon, and a click that requests
		// isPlaying false.
		selfIntent.putExtra("isPlaying", false);
		contentView.setImageViewResource(R.id.iv_listentv_controll,R.drawable.listentv_pause);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 33,
		        selfIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.iv_listentv_controll,pendingIntent);
		return contentView;
	}

	
}
