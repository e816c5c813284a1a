/*
 * Holds one channel switch as plain public fields. The constructor fills every field except
 * currentChannelItemType, which stays 0 until assigned, and toString prints only the tab index,
 * channel id and showing flag.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ChannelSwitchEvent {

    /**
     * The -1 default never survives construction, because the only constructor assigns tabIndex.
     */
    public int tabIndex = -1;
    public long timestamp;
    public long channelId;
    public long duration;
    public int offset;
    public boolean currentTabShowing;
    public long currentChannelItemType;

    public ChannelSwitchEvent(int tabIndex, long timestamp, long channelId, long duration, int offset, boolean currentTabShowing) {
        this.tabIndex = tabIndex;
        this.timestamp = timestamp;
        this.channelId = channelId;
        this.duration = duration;
        this.offset = offset;
        this.currentTabShowing = currentTabShowing;
    }

    @NonNull
    @Override
    public String toString() {
        return "tabIndex:" + tabIndex + ", channelId:" + channelId + ", currentTabShowing:" + currentTabShowing;
    }
}
