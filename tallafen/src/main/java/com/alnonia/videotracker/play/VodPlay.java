package com.alnonia.videotracker.play;

import android.util.Log;

import com.alnonia.videotracker.entity.VodMetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.IVodInfoProvider;

/** One tracked VOD play session: preparing, the player's states and the end, written to the log. */
public class VodPlay {
	private static final String TAG = "VideoTracker";
	private final VideoInfo info;
	private final IVodInfoProvider provider;

	public VodPlay(VideoInfo info, IVodInfoProvider provider) {
		this.info = info;
		this.provider = provider;
	}

	public void beginPerparing() {
		Log.i(TAG, info.VideoID + " preparing");
	}

	public void endPerparing(boolean success, VodMetaInfo metaInfo) {
		Log.i(TAG, info.VideoID + " prepared: " + success);
	}

	public void onStateChanged(String state) {
		Log.i(TAG, info.VideoID + " " + state + " at bitrate " + provider.getBitrate());
	}

	public void setVisibility(boolean visible) {
		Log.i(TAG, info.VideoID + " visible: " + visible);
	}

	public void endPlay() {
		endPlay(false);
	}

	public void endPlay(boolean completed) {
		Log.i(TAG, info.VideoID + " ended, completed: " + completed);
	}
}
