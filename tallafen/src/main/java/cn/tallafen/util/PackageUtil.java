package cn.tallafen.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用进程状态
 */
public class PackageUtil {

	/** 本应用进程是否在前台 */
	public static boolean isProcessForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return false;
	}
}
