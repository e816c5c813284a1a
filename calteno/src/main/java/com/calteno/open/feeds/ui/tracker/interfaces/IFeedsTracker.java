package com.calteno.open.feeds.ui.tracker.interfaces;

/**
 * Marker interface for Feeds SDK trackers
 */
public interface IFeedsTracker {
}
