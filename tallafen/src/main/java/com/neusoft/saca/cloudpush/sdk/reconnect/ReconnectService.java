package com.neusoft.saca.cloudpush.sdk.reconnect;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.neusoft.saca.cloudpush.sdk.CloudPushManager;

/**
 * Starts (or, with stop, cancels) the alarm that starts CloudPushManager without an app key every
 * minute, so that it resumes the push connection until one stands.
 */
public class ReconnectService implements Runnable {
	public static final long INTERVAL = 60 * 1000;
	private final Context context;
	private final boolean stop;

	public ReconnectService(Context context, boolean stop) {
		this.context = context;
		this.stop = stop;
	}

	@Override
	public void run() {
		PendingIntent operation = PendingIntent.getService(context, 2, new Intent(context, CloudPushManager.class),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarm.cancel(operation);
		if (!stop) {
			alarm.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL,
					INTERVAL, operation);
		}
	}
}
