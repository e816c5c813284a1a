package com.neusoft.saca.cloudpush.sdk.heartbeat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.neusoft.saca.cloudpush.sdk.CloudPushManager;
import com.neusoft.saca.cloudpush.sdk.SacaCloudPush;

/**
 * Starts (or, with stop, cancels) the alarm that asks CloudPushManager every few minutes to check
 * the connection's heartbeat.
 */
public class HeartbeatService implements Runnable {
	public static final long INTERVAL = 3 * 60 * 1000;
	private final Context context;
	private final boolean stop;

	public HeartbeatService(Context context, boolean stop) {
		this.context = context;
		this.stop = stop;
	}

	@Override
	public void run() {
		Intent intent = new Intent(context, CloudPushManager.class);
		intent.putExtra(SacaCloudPush.EXTRA_HEART_BEAT, SacaCloudPush.ACTION_HEART_BEAT);
		PendingIntent operation = PendingIntent.getService(context, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(operation);
		if (!stop) {
			alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
					INTERVAL, operation);
		}
	}
}
