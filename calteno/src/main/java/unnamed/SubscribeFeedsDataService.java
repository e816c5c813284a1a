package unnamed;

import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

/**
 * The author page's own feeds data: one channel controller for the subscribe channel type, so a new
 * instance starts with no articles of an earlier author.
 */
public class SubscribeFeedsDataService extends BaseChannelListManager {

    @Override
    public void initChannels() {
        ChannelController controller = new ChannelController(FeedsChannelType.SUBSCRIBE);
        controller.init();
        channelControllers.put(FeedsChannelType.SUBSCRIBE, controller);
    }
}
