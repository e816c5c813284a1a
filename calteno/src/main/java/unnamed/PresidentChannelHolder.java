package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

public class PresidentChannelHolder {

    /**
     * Static and mutable; reassigning it changes the value for every reader.
     */
    public static ChannelType channelType = FeedsChannelType.PRESIDENT_CHANNEL_TYPE;
}
