/*
 * Holds the position of a channel tab and of the current tab, set through the constructor.
 */
package unnamed;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

/**
 * description：频道tab与当前所在tab的信息
 */
public class ChannelTabState {
    public int tabCount;
    public int tabPosition;
    public int tabId;
    public int tabIndex;
    public long channelId;
    public int channelPosition;
    /**
     * Not set by the constructor, so it starts as false.
     */
    public boolean selected;

    public ChannelTabState(int tabCount, int tabPosition, int tabId, int tabIndex, long channelId, int channelPosition) {
        this.tabCount = tabCount;
        this.tabPosition = tabPosition;
        this.tabId = tabId;
        this.tabIndex = tabIndex;
        this.channelId = channelId;
        this.channelPosition = channelPosition;
    }

    @SuppressLint("DefaultLocale")
    @NonNull
    @Override
    public String toString() {
        // Example: tabIndex 2, tabId 7 and channelId 100 give "currentTabIndex:2, currentTabId:7,
        // currentChannelId:100".
        return String.format("currentTabIndex:%d, currentTabId:%d, currentChannelId:%d", tabIndex, tabId, channelId);
    }
}
