/*
 * Receives the push broadcasts and binds OAidlService on the application context for every intent,
 * boot completion included. Any action other than boot completion is passed unchanged to
 * C2DBaseReceiver.runIntentService, which takes a wake lock and starts the handling service.
 */
package cn.ixtato.encapsulation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ixtato.common.utils.LogUtil;

import com.cctv.c2u.Service.OAidlService;

/**
 * 模块解耦推送广播组件(用于接收服务端下发的推送信息,并进一步透传)
 * 
 */
public class C2DReceiver extends BroadcastReceiver {

	public static final String TAG = "C2DReceiver";
	
	@Override
	public void onReceive(Context context, Intent intent) {
		LogUtil.d(TAG, "receiver broadCast, , bind aidlService intent = " + intent);

		// 绑定OAidl服务
		OAidlService.getInstance().bindAidlService(context.getApplicationContext(), null);

		if (REBOOT.equals(intent.getAction())) {
			LogUtil.d(TAG, "receiver system reboot event");
		} else {
			// 非重启事件，触发服务Intent
			C2DBaseReceiver.runIntentService(context, intent);
		}
	}
	
	private static String REBOOT = "android.intent.action.BOOT_COMPLETED";
	
}
