package com.calteno.open.feedsimpl.channel.ui.card.trump;

/**
 * Implemented by subscriber widgets that need to know when their tab is exited.
 */
public interface IExitTabEventSubscriberWidget {
    /**
     * Called when the tab is being exited.
     */
    void onTabExit();
}
