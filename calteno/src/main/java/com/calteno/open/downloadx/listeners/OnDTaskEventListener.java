package com.calteno.open.downloadx.listeners;

public interface OnDTaskEventListener {
	
	/**
	 * notify msg calling back, ignore or not at your discretion
	 * 
	 * @param what
	 *            event code
	 * 
	 * @param data
	 *            event data
	 */
	void onEventDispatched(int what, Object data);
}
