/*
 * Keeps one lazily created instance holding an idle state and a single-thread executor. init
 * creates it only once, and destroy clears the static reference before shutting the executor down,
 * so a second destroy does nothing.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DlnaDetectDevs {

	private DetectSate state = DetectSate.IDLE;
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private static DlnaDetectDevs instance;

	public static enum DetectSate {
		IDLE,
		RUN,
		FINSH,
	}

	public static void init() {
		if (instance == null)
			instance = new DlnaDetectDevs();
	}

	public static void destroy() {
		if (instance != null) {
			DlnaDetectDevs dlnaDetectDevs = instance;
			instance = null;
			dlnaDetectDevs.shutdownExecutor();
		}
	}

	public void shutdownExecutor() {
		if (!executor.isTerminated())
			executor.shutdown();
	}

}
