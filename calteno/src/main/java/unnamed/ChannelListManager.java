/*
 * Builds one ChannelController for each of four fixed channel types and serves channel lists from
 * the base manager through a filter step. Both the callback read and the synchronous read pass
 * their data through filterChannelList, which subclasses can override; here it returns the list
 * unchanged. The two read methods are final, so the filter cannot be bypassed by overriding them.
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

import java.util.HashMap;
import java.util.List;

public class ChannelListManager extends BaseChannelListManager {

    @Override
    public void initChannels() {
        // Replaces any earlier map, so calling initChannels again drops the previous controllers;
        // each controller is initialized before it is stored under its type.
        channelControllers = new HashMap<>(4);
        for (ChannelType channelType : new ChannelType[]{FeedsChannelType.CCTV, FeedsChannelType.NEWS_24_HOURS, FeedsChannelType.SINGLE_CHANNEL, FeedsChannelType.INTERACTIVE}) {
            ChannelController channelController = this.createChannelController(channelType);
            channelController.init();
            channelControllers.put(channelType, channelController);
        }
    }

    /**
     * Factory hook that a subclass can override to supply its own controller for a given type.
     */
    public ChannelController createChannelController(ChannelType channelType) {
        return new ChannelController(channelType);
    }

    @Override
    public final void readChannelList(IChannelListDataCallback listener, ChannelType channelType) {
        // The listener is wrapped so cached and fresh lists alike are filtered before delivery; a
        // null listener is allowed, and the results are then dropped.
        super.readChannelList(new IChannelListDataCallback() {
            @Override
            public void onChannelListData(boolean fromCache, List<ChannelItem> channelList) {
                List<ChannelItem> list = filterChannelList(channelType, channelList);
                if (listener != null) {
                    listener.onChannelListData(fromCache, list);
                }
            }

            @Override
            public void onChannelListRequestError(String errCode, String errMsg) {
                if (listener != null) {
                    listener.onChannelListRequestError(errCode, errMsg);
                }
            }
        }, channelType);
    }

    @Override
    public final List<ChannelItem> readChannelListSync(ChannelType channelType) {
        // Whatever the base returns, including null, goes straight to the filter.
        List<ChannelItem> channelList = super.readChannelListSync(channelType);
        return this.filterChannelList(channelType, channelList);
    }


    /**
     * 过滤频道列表
     */
    public List<ChannelItem> filterChannelList(ChannelType channelType, List<ChannelItem> list) {
        return list;
    }
}
