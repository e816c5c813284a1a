package cn.ixtato.player.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Player helpers: the app's version name for the play statistics. */
public class PUtils {
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
