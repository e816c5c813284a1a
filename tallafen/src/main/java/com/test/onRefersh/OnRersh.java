package com.test.onRefersh;

/**
 * Pull view and Listen to the event
 */
public interface OnRersh {

	/**
	 * Called once the header has bounced to full height and entered the refreshing state.
	 */
	public void OnRershListen();
}
