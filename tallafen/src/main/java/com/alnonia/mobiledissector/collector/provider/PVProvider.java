package com.alnonia.mobiledissector.collector.provider;

import android.content.Context;

import com.alnonia.mobiledissector.collector.SessionManager;
import com.alnonia.mobiledissector.json.PVCommand;
import com.alnonia.mobiledissector.util.TrackerLog;

import org.json.JSONException;

/**
 * Completes the view of the page that SessionManager started.
 */
public class PVProvider {
	private long length;

	public PVProvider(Context context) {
	}

	/** The page view of the given title, or null when no page was started. */
	public PVCommand getComplatePV(String title) {
		long start = SessionManager.getInstance().takePageStart();
		length = 0;
		if (start == 0) {
			return null;
		}
		length = (System.currentTimeMillis() - start) / 1000;
		try {
			return new PVCommand(title, start, length);
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
			return null;
		}
	}

	/** Seconds the completed page was shown. */
	public long getComplatePVLength() {
		return length;
	}
}
