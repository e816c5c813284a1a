package com.alnonia.mobiledissector.collector;

/**
 * The current session and page: a session ends when the app stays in the background longer than
 * SESSION_TIMEOUT; a page runs from its onResume to its onPause.
 */
public class SessionManager {
	public static final long SESSION_TIMEOUT = 30 * 1000;
	private static final SessionManager instance = new SessionManager();

	private long sessionStart;
	private long lastPause;
	private long pageStart;

	public static SessionManager getInstance() {
		return instance;
	}

	/** Starts the page; returns true when this also starts a new session. */
	public synchronized boolean onResume() {
		long now = System.currentTimeMillis();
		boolean newSession = sessionStart == 0 || (lastPause > 0 && now - lastPause > SESSION_TIMEOUT);
		if (newSession) {
			sessionStart = now;
		}
		lastPause = 0;
		pageStart = now;
		return newSession;
	}

	public synchronized void onPause() {
		lastPause = System.currentTimeMillis();
	}

	/** Seconds since the session started. */
	public synchronized long getSessionDuration() {
		return sessionStart == 0 ? 0 : (System.currentTimeMillis() - sessionStart) / 1000;
	}

	/** When the current page was shown, or 0 once its view was taken. */
	public synchronized long takePageStart() {
		long start = pageStart;
		pageStart = 0;
		return start;
	}
}
