/*
 * Builds a refresh tracking event for a channel list and sends it through the Seer tracker. The
 * channel type picks the event class, the business arguments describe the channel, and the event
 * arguments record how the refresh was started.
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.tracker.interfaces.IChannelRefreshTracker;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.RefreshEvent;

import java.util.HashMap;
import java.util.Map;

public class ChannelRefreshReporter implements IChannelRefreshTracker {

    @Override
    public void trackRefresh(ChannelType channelType, ChannelItem channel, int refreshTask, boolean isDrawerRefresh) {
        RefreshEvent refreshEvent;
        // A null type, a subscribe tab or a single-channel tab gets a plain RefreshEvent; every
        // other type gets a HomeRefreshEvent.
        if (channelType == null
                || channelType.type == FeedsChannelType.SUBSCRIBE.type
                || channelType.type == FeedsChannelType.SINGLE_CHANNEL.type
        ) {
            refreshEvent = new RefreshEvent();
        } else {
            refreshEvent = new HomeRefreshEvent();
        }
        Map<String, String> bizArgs = new HashMap<>();
        // With no channel type the tab id is an empty string; channel itself is dereferenced
        // below, so it must not be null.
        bizArgs.put("tabid", channelType == null ? "" : String.valueOf(channelType.type));
        bizArgs.put("cid", String.valueOf(channel.id));
        bizArgs.put("c_name", channel.name);
        if (ChannelItemUtils2.isLocalChannel(channel)) {
            bizArgs.put("local_adcode", channel.localAdcode);
        }
        refreshEvent.setBizArgs(bizArgs);
        Map<String, String> eventArgs = refreshEvent.makeEventArgs();
        eventArgs.put("pull_type", String.valueOf(refreshTask));
        // A drawer refresh is recorded as 1 and any other refresh as 0.
        eventArgs.put("is_auto", String.valueOf(isDrawerRefresh ? 1 : 0));
        refreshEvent.setEventArgs(eventArgs);
        Seer.getTracker().refresh(refreshEvent);
    }

}
