/*
 * Callback contract for watching a download task of type T: info and state changes, and progress
 * with current and total counts, speed and an int progress value.
 */
package com.calteno.open.downloadx.listeners;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

public interface OnDTaskInfoListener<T extends IDTaskInfo> {

    /**
	 * taskInfo changed
	 */
	void onDTaskInfoChanged(T taskInfo);

    /**
	 * state changed
	 */
	void onDTaskStateChanged(T taskInfo);

    /**
	 * progress changed
	 */
	void onProgressChanged(T taskInfo,
			long current, long total, long speed,
			int progress);

}
