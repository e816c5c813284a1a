package cn.ixtato.encapsulation;

import android.content.Context;

import cn.tallafen.base.App;

/**
 * 设置页的推送开关：开关已由调用方记下，这里只开启或关闭各推送通道
 */
public class AfmobiUtil {

	public static void startPushService(Context context) {
		((App) context.getApplicationContext()).startPush(false);
	}

	public static void stopPushService(Context context) {
		((App) context.getApplicationContext()).stopPush(false);
	}
}
