/*
 * Supplies the channel controller for a given channel type. The returned object is an anonymous
 * ChannelDataImpl bound to that type, and its createChannelModel hook builds a ChannelListTask
 * from the type and the network API it is handed.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;

public class ChannelFactory extends FeedsChannelPresenter {
    private static transient IpChange $ipChange;

    @Override
    public ChannelController createChannelController(ChannelType channelType) {
        // When the runtime reports a replacement registered under this id, the call is forwarded
        // there with this instance and the type, and the regular body is skipped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32990")) {
            return (ChannelController) ipChange.ipc$dispatch("32990", new Object[]{this, channelType});
        }
        // The subclass overrides only model creation; all other behaviour comes from
        // ChannelDataImpl, which receives the same channelType passed in here.
        ChannelDataImpl channelData = new ChannelDataImpl(channelType) {
            private static transient IpChange $ipChange;

            @Override
            public ChannelModel createChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "32966")) {
                    return (ChannelModel) ipChange.ipc$dispatch("32966", new Object[]{this, channelType, iFeedsNetWorkApi});
                }
                return new ChannelListTask(channelType, iFeedsNetWorkApi);
            }
        };
        return channelData;
    }
}
