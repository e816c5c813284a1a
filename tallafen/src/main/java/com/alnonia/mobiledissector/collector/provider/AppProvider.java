package com.alnonia.mobiledissector.collector.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alnonia.mobiledissector.entity.AppInfo;
import com.alnonia.mobiledissector.sender.sendmethod.ExceptionSender;
import com.alnonia.mobiledissector.util.ConfigManager;
import com.alnonia.mobiledissector.util.SharedPreferencedUtil;

/**
 * The type App provider.
 */
public class AppProvider {

	/**
	 * Gets app info.
	 *
	 * @param mContext the m context
	 * @return the app info
	 */
	public static AppInfo GetAppInfo(Context mContext) {
		// Any failure, including a null metaData bundle when the manifest declares no meta-data,
		// is reported and leaves channel and version unset on the returned entity; callers still
		// get a non-null object.
		AppInfo entity = new AppInfo();
		try {
			ApplicationInfo ai = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;

			String appvers = "";
			String chId = "";

			// The metadata value may be a non-string, hence toString; a value of "-" means the
			// package version name is used instead.
			if ((metaData.get(ConfigManager.APPVERSION) != null)) {
				appvers = metaData.get(ConfigManager.APPVERSION).toString();
				if (appvers == null || appvers.equalsIgnoreCase("-")) {
					appvers = getAppVersionName(mContext);
				}
			} else {
				appvers = getAppVersionName(mContext);
			}

			// getString yields null when the key is absent or holds a non-string value, and the
			// channel then becomes "-".
			if ((chId = metaData.getString(ConfigManager.CHANNEL)) != null) {
				entity.setChannel(chId);
			} else {
				entity.setChannel("-");
			}

			entity.setAppVersion(appvers);
		} catch (PackageManager.NameNotFoundException ex) {
			ExceptionSender exSender = new ExceptionSender(mContext);
			exSender.handleError("Failed to get AppInfo, NameNotFound: " + ex.getLocalizedMessage()
					, "ERROR", ex, mContext);
		} catch (NullPointerException ex) {
			ExceptionSender exSender = new ExceptionSender(mContext);
			exSender.handleError("Failed to get AppInfo, NullPointer: " + ex.getLocalizedMessage()
					, "ERROR", ex, mContext);
		}
		return entity;
	}

	/**
	 * Gets app version name.
	 *
	 * @param context the context
	 * @return the app version name
	 */
	public static String getAppVersionName(Context context) {
		// Returns "-" when the version name is null or empty, or when the lookup throws.
		String versionName = "-";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);

			// version name
			versionName = pi.versionName;
			if (versionName != null && versionName.length() > 0) {
				return versionName;
			} else {
				versionName = "-";
			}
		} catch (Exception e) {
		}

		return versionName;
	}

	/**
	 * Judge whether the APP has not been started before. 
	 * @param context The APP Context
	 * @return "true" if it is first start in the device; otherwise false.
	 */
	public static boolean isFirstStart(Context context) {
		// Reading the flag also sets it to "started", so later calls return false; call this once
		// per launch.
		String tmp = SharedPreferencedUtil.getString(context,
				"com.alnonia.mobiledissector.firstStart", "firstStart");

		if (tmp == null || "" == tmp) {
			SharedPreferencedUtil.putString(context,
					"com.alnonia.mobiledissector.firstStart",
					"firstStart", "started");

			return true;
		}

		return false;
	}
}
