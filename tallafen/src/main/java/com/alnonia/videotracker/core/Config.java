package com.alnonia.videotracker.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alnonia.videotracker.debug.TrackerLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The video tracker's settings for a profile: where its messages go (the manifest meta-data
 * VIDEOTRACKER_SERVER_URL, URLs separated by commas) and the share of devices that send.
 */
public class Config {
	public static final String SERVER_URL = "VIDEOTRACKER_SERVER_URL";
	private static final Config instance = new Config();

	private final List<String> destinationAddresses = new ArrayList<String>();
	private String profileId;
	private boolean updateSucceed = false;

	public static Config getInstance() {
		return instance;
	}

	public synchronized void initialize(String profileId, Context context) {
		this.profileId = profileId;
		destinationAddresses.clear();
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			String urls = ai.metaData == null ? null : ai.metaData.getString(SERVER_URL);
			if (urls != null) {
				for (String url : urls.split(",")) {
					if (url.trim().length() > 0) {
						destinationAddresses.add(url.trim());
					}
				}
			}
			updateSucceed = true;
		} catch (PackageManager.NameNotFoundException e) {
			TrackerLog.e("Config", "profile " + profileId + ": " + e.getMessage());
		}
	}

	public synchronized boolean getUpdateSucceed() {
		return updateSucceed;
	}

	public synchronized List<String> getDestinationAddresses() {
		return new ArrayList<String>(destinationAddresses);
	}

	/** Every device sends. */
	public float getSamplingRate() {
		return 1.0f;
	}
}
