package com.alnonia.videotracker;

import android.content.Context;

import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.play.LivePlay;
import com.alnonia.videotracker.play.VodPlay;
import com.alnonia.videotracker.provider.ILiveInfoProvider;
import com.alnonia.videotracker.provider.IVodInfoProvider;

import java.util.UUID;

/**
 * Video play tracking (stand-in: the tracking service is not rebuilt; each play session writes its
 * states to the log only, like MobileAppTracker). One tracker per pair of profile ids.
 */
public class VideoTracker {
	private static VideoTracker instance;
	private static String device, chip, mfrs, configSource, backupConfigSource;
	private final String cookieId = UUID.randomUUID().toString();

	public static synchronized VideoTracker getInstance(String vdProfileId, String sdProfileId, Context context) {
		if (instance == null) {
			instance = new VideoTracker();
		}
		return instance;
	}

	public static void setDevice(String value) {
		device = value;
	}

	public static void setChip(String value) {
		chip = value;
	}

	public static void setMfrs(String value) {
		mfrs = value;
	}

	public static void setConfigSource(String value) {
		configSource = value;
	}

	public static void setBackupConfigSource(String value) {
		backupConfigSource = value;
	}

	public String getCookieID() {
		return cookieId;
	}

	public VodPlay newVodPlay(VideoInfo info, IVodInfoProvider provider) {
		return new VodPlay(info, provider);
	}

	public LivePlay newLivePlay(VideoInfo info, ILiveInfoProvider provider) {
		return new LivePlay(info, provider);
	}
}
