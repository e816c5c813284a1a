/*
 * Tracker contract with one callback that receives the exception raised while binding a card.
 */
package com.calteno.open.feeds.ui.tracker.interfaces;

public interface ICardBindTracker extends IFeedsTracker {
    void trackCardBindError(Exception exception);
}
