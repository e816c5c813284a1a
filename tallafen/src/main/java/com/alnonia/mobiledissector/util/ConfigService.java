package com.alnonia.mobiledissector.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Where records are sent: the URLs in the manifest meta-data ConfigManager.SERVER_URL.
 */
public class ConfigService {
	private static final ConfigService instance = new ConfigService();
	private final List<String> serverUrls = new ArrayList<String>();

	public static ConfigService getInstance() {
		return instance;
	}

	public synchronized void load(Context context) {
		serverUrls.clear();
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			String urls = ai.metaData == null ? null : ai.metaData.getString(ConfigManager.SERVER_URL);
			if (urls != null) {
				for (String url : urls.split(",")) {
					if (url.trim().length() > 0) {
						serverUrls.add(url.trim());
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
	}

	public synchronized List<String> getServerUrl() {
		return new ArrayList<String>(serverUrls);
	}
}
