package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.utils.event.EventId;
import com.calteno.open.foundation.utils.event.IHandler;

/**
 * The first handler of a channel content's command chain: it makes the channel ref that a channel's list adapter asks
 * for (468), through the content's data service, as the we-media page makes it; it passes every other command on.
 */
public class ChannelBaseHandler implements IHandler {

    public final IChannelContentCallback content;

    public ChannelBaseHandler(IChannelContentCallback content) {
        this.content = content;
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output) {
        if (command == EventId.CreateChannelRef && input != null && content.getFeedsDataService() != null) {
            ChannelItem channelItem = input.getValueOrDefault(EventKeys.CHANNEL_ITEM, null);
            long channelId = input.getValueOrDefault(EventKeys.CHANNEL_ID, -1L);
            input.put(EventKeys.CHANNEL_REF_PROXY, content.getFeedsDataService().createChannelRef(content.getChannelType(), channelItem, channelId, true));
            return true;
        }
        return false;
    }
}
