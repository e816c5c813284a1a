/*
 * Callback that may take over a tab click; returning true makes CChannelScrollableTabBar skip its
 * own click handling and only select tab i2.
 */
package com.calteno.open.feedsimpl.channel.widget.title;

public interface IChannelTitleTabClickInterceptor {
    boolean onTabClicked(int i, int i2);
}
