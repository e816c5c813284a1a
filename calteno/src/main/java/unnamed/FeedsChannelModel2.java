/*
 * Channel model that passes its channel type and network API to ChannelModel unchanged and then
 * sets the inherited mNeedsRefresh flag to true at construction.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;

public class FeedsChannelModel2 extends ChannelModel {
    public FeedsChannelModel2(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi networkApi) {
        super(channelType, networkApi);

        mNeedsRefresh = true;
    }
}
