package com.alnonia.videotracker.play;

import android.util.Log;

import com.alnonia.videotracker.entity.LiveMetaInfo;
import com.alnonia.videotracker.entity.VideoInfo;
import com.alnonia.videotracker.provider.ILiveInfoProvider;

/** One tracked live play session: preparing, the player's states and the end, written to the log. */
public class LivePlay {
	private static final String TAG = "VideoTracker";
	private final VideoInfo info;
	private final ILiveInfoProvider provider;

	public LivePlay(VideoInfo info, ILiveInfoProvider provider) {
		this.info = info;
		this.provider = provider;
	}

	public void beginPerparing() {
		Log.i(TAG, info.VideoID + " preparing");
	}

	public void endPerparing(boolean success, LiveMetaInfo metaInfo) {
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
