/*
 * Gives the NEWS channel of the feeds data service its own channel list. initChannels creates a
 * NewsChannelModelFactory for NEWS, initialises it and stores it in channelControllers. That
 * factory builds a SuperBannerChannelModel when asked for the NEWS type and defers to its
 * superclass otherwise. SuperBannerChannelModel treats items of the SUPPER_BANNER type as
 * invisible, drops them from the filtered channel list, and appends the first channel's id to the
 * extracted ids.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;

import java.util.List;

public class NewsFeedsDataService extends CFeedsDataServiceImpl {
    private static transient IpChange $ipChange;
    /**
     * Null until initChannels runs; afterwards it is the same object stored under NEWS in
     * channelControllers.
     */
    public NewsChannelModelFactory channelModelFactory;

    public static final class SuperBannerChannelModel extends AbstractChannelList {
        private static transient IpChange $ipChange;

        public SuperBannerChannelModel(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
            super(channelType, iFeedsNetWorkApi);
        }

        /**
         * An item counts as invisible only when its channelType equals the SUPPER_BANNER type;
         * every other item is visible.
         */
        @Override
        public boolean isInvisibleChannel(@NonNull ChannelItem channelItem) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51108")) {
                return ((Boolean) ipChange.ipc$dispatch("51108", new Object[]{this, channelItem})).booleanValue();
            } else if (channelItem.channelType == ChannelItemType.SUPPER_BANNER.type) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns getFirstChannel()'s result as is, without checking its type; extractChannelIds
         * treats null as no item.
         */
        public ChannelItem findSuperBannerItem() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51106")) {
                return (ChannelItem) ipChange.ipc$dispatch("51106", new Object[]{this});
            }
            return getFirstChannel();
        }

        /**
         * Defers to isInvisibleChannel, so changing that rule also changes what
         * filterNonDefaultChannels removes.
         */
        private boolean isSuperBannerItem(ChannelItem channelItem) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51110")) {
                return ((Boolean) ipChange.ipc$dispatch("51110", new Object[]{this, channelItem})).booleanValue();
            }
            return isInvisibleChannel(channelItem);
        }

        /**
         * Removes matching items in place from the list the superclass returns and hands back that
         * same list. Example: super gives [A, B, C] and only B has the SUPPER_BANNER type, so the
         * result is [A, C].
         */
        @Override
        public List<ChannelItem> filterNonDefaultChannels(@NonNull List<ChannelItem> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51104")) {
                return (List) ipChange.ipc$dispatch("51104", new Object[]{this, list});
            }
            List<ChannelItem> filterNonDefaultChannels = super.filterNonDefaultChannels(list);
            CollectionUtils3.removeAllMatching(filterNonDefaultChannels, item -> isSuperBannerItem(item));
            return filterNonDefaultChannels;
        }

        /**
         * The first channel's id goes after all the ids the superclass extracted; nothing here
         * checks whether it is already among them.
         */
        @Override
        public List<Long> extractChannelIds(List<ChannelItem> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51101")) {
                return (List) ipChange.ipc$dispatch("51101", new Object[]{this, list});
            }
            List<Long> extractChannelIds = super.extractChannelIds(list);
            ChannelItem findSuperBannerItem = findSuperBannerItem();
            if (findSuperBannerItem != null) {
                extractChannelIds.add(Long.valueOf(findSuperBannerItem.getId()));
            }
            return extractChannelIds;
        }
    }

    public static class NewsChannelModelFactory extends ChannelDataImpl {
        private static transient IpChange $ipChange;

        public NewsChannelModelFactory(ChannelType channelType) {
            super(channelType);
        }

        /**
         * Only the NEWS type, compared by its type value, gets a SuperBannerChannelModel; every
         * other channel type gets the superclass model.
         */
        @Override
        public ChannelModel createChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "51119")) {
                return (ChannelModel) ipChange.ipc$dispatch("51119", new Object[]{this, channelType, iFeedsNetWorkApi});
            } else if (channelType.type == FeedsChannelType.NEWS.type) {
                return new SuperBannerChannelModel(channelType, iFeedsNetWorkApi);
            } else {
                return super.createChannelModel(channelType, iFeedsNetWorkApi);
            }
        }
    }

    /**
     * Replaces the superclass set-up without calling super.initChannels, so this method adds only
     * the NEWS entry.
     */
    @Override
    public void initChannels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51124")) {
            ipChange.ipc$dispatch("51124", new Object[]{this});
            return;
        }
        // init() runs before the factory goes into channelControllers, so the entry stored under NEWS
        // is already initialised. channelModelFactory keeps a direct reference to that same
        // object.
        this.channelModelFactory = new NewsChannelModelFactory(FeedsChannelType.NEWS);
        this.channelModelFactory.init();
        this.channelControllers.put(FeedsChannelType.NEWS, this.channelModelFactory);
    }
}
