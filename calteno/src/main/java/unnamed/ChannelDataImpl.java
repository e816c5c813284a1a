package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;

/**
 * The channel controller that the feeds data services create and subclass for their own models.
 */
public class ChannelDataImpl extends ChannelController {

    public ChannelDataImpl(@NonNull ChannelType channelType) {
        super(channelType);
    }

    public ChannelDataImpl(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        super(channelType, feedsNetWorkApi);
    }
}
