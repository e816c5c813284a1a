/*
 * Serves feed data for one channel. The constructor keeps one ChannelItem, marks it local when it
 * is, and builds one ChannelController for the given ChannelType through resetLoader and
 * createLoader. localOnly picks the controller class and also steers processChannelList and
 * readChannelArticlesRefreshTime. processChannelList reduces any incoming list to the kept item
 * and saves it through that controller's channel model. createChannelRef asks a channel template
 * for a ref when the kept item is a SingleChannelItem. Each method first offers its call to
 * $ipChange and skips its own body when AndroidInstantRuntime.support accepts the key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

public class ChannelDataService extends CFeedsDataServiceImpl {
    private static transient IpChange $ipChange;
    @NonNull
    public final ChannelItem channelItem;
    /**
     * When true, createLoader builds a plain ChannelDataImpl and processChannelList copies
     * localInfo from the incoming list. When false, a ChannelLoader is built and
     * readChannelArticlesRefreshTime uses its own first-call rule.
     */
    public boolean localOnly;
    /**
     * Starts false; readChannelArticlesRefreshTime sets it on its first call when localOnly is
     * false.
     */
    public boolean refreshed;

    public ChannelDataService(@NonNull ChannelType channelType, @NonNull ChannelItem channelItem,
                              boolean z) {
        // Passes a null network API, so resetLoader falls back to the one from
        // FeedsModelEntryImpl.
        this(channelType, channelItem, z, null);
    }

    public ChannelDataService(@NonNull ChannelType channelType, @NonNull ChannelItem channelItem,
                              boolean z, @Nullable IFeedsNetWorkApi iFeedsNetWorkApi) {
        this.channelItem = channelItem;
        if (channelItem.isLocalChannel()) {
            setLocalChannel(channelItem);
        }
        // Must be set before resetLoader below, because createLoader reads it to pick the
        // controller class.
        this.localOnly = z;
        resetLoader(channelType, iFeedsNetWorkApi);
    }

    @Override
    public void initChannelList() {
        // Apart from the dispatch this does nothing, so the superclass list initialization does
        // not run for this service.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41442")) {
            change.ipc$dispatch("41442", new Object[]{this});
        }
    }

    @Override
    public List<ChannelItem> processChannelList(ChannelType channelType, List<ChannelItem> list) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41450")) {
            return (List) change.ipc$dispatch("41450", new Object[]{this, channelType, list});
        }
        // Copies localInfo from the first incoming item whose id matches the kept item; a null
        // list or no match leaves it unchanged.
        if (localOnly && list != null) {
            for (ChannelItem item : list) {
                if (item.id == this.channelItem.id) {
                    this.channelItem.localInfo = item.localInfo;
                    break;
                }
            }
        }
        // Whatever the input, the result holds only the kept item; for example, an input of five
        // channels returns a one-element list. That list is also saved through the model of the
        // controller registered for channelType, so such a controller must exist.
        List<ChannelItem> newArrayList = new ArrayList();
        newArrayList.add(channelItem);
        channelControllers.get(channelType).getChannelModel().saveChannels(newArrayList, null);
        return newArrayList;
    }

    @Override
    public boolean checkAndReplaceChannelList(ChannelType channelType,
                                              IChannelListDataCallback iChannelListDataCallback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41425")) {
            return ((Boolean) change.ipc$dispatch("41425",
                new Object[]{this, channelType, iChannelListDataCallback})).booleanValue();
        }
        // Returns false without using the callback.
        return false;
    }

    @Override
    public ChannelRefProxy createChannelRef(ChannelType channelType, ChannelItem channelItem,
                                            long j, boolean z) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41431")) {
            return (ChannelRefProxy) change.ipc$dispatch("41431",
                new Object[]{this, channelType, channelItem, Long.valueOf(j), Boolean.valueOf(z)});
        }
        ChannelRefProxy channelRefProxy = null;
        // The template is chosen by the kept item, but the ref is built for the channelItem
        // argument, which shadows the field.
        if (this.channelItem instanceof SingleChannelItem) {
            SingleChannelItem singleChannelItem = (SingleChannelItem) this.channelItem;
            channelRefProxy = ChannelTemplateManager.getInstance().getTemplate(singleChannelItem)
                .createChannelRefProxy(channelType, channelItem, j, z, channelControllers.get(channelType).getArticleModel(),
                    singleChannelItem.singleChannelScene);
        }
        // A null template result, or a kept item that is not a SingleChannelItem, falls back to
        // the superclass ref.
        return channelRefProxy == null ? super.createChannelRef(channelType, channelItem, j, z) :
            channelRefProxy;
    }

    public ChannelController createLoader(ChannelType channelType,
                                          @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41438")) {
            return (ChannelController) change.ipc$dispatch("41438",
                new Object[]{this, channelType, iFeedsNetWorkApi});
        }
        // Local-only services get a plain ChannelDataImpl; others get a ChannelLoader, whose init
        // runs initData.
        return localOnly ? new ChannelDataImpl(channelType, iFeedsNetWorkApi) : new 
            ChannelLoader(channelType, iFeedsNetWorkApi);
    }

    public void resetLoader(ChannelType channelType, @Nullable IFeedsNetWorkApi netWorkApi) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41445")) {
            change.ipc$dispatch("41445", new Object[]{this, channelType, netWorkApi});
            return;
        }
        // Earlier controllers are dropped before the new one is put in.
        channelControllers.clear();
        IFeedsNetWorkApi feedsNetWorkApi = netWorkApi;
        if (netWorkApi == null) {
            // A null argument is replaced by the network API from FeedsModelEntryImpl, and the
            // assert below checks that result.
            feedsNetWorkApi = FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi();
        }
        AssertUtil.assertNotNull(feedsNetWorkApi);
        ChannelController channelDataImpl = createLoader(channelType, feedsNetWorkApi);
        // The controller is initialized before it becomes reachable through channelControllers.
        channelDataImpl.init();
        channelControllers.put(channelType, channelDataImpl);
    }

    @Override
    public long readChannelArticlesRefreshTime(ChannelType channelType, long j) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41461")) {
            return ((Long) change.ipc$dispatch("41461",
                new Object[]{this, channelType, Long.valueOf(j)})).longValue();
        }
        // When localOnly is true, the superclass decides. Otherwise the first call sets refreshed
        // and returns 0, and later calls return System.currentTimeMillis(); for example, two calls
        // give 0 and then the current time.
        return localOnly ? super.readChannelArticlesRefreshTime(channelType, j) :
            !refreshed ? (refreshed = 
                true) ? 0 : 0 : System.currentTimeMillis();
    }

    /**
     * Controller used when localOnly is false; after the dispatch check, its init only runs
     * initData.
     */
    public static class ChannelLoader extends ChannelDataImpl {
        private static transient IpChange $ipChange;

        public ChannelLoader(ChannelType channelType,
                             @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
            super(channelType, iFeedsNetWorkApi);
        }

        @Override
        public void init() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "41408")) {
                change.ipc$dispatch("41408", new Object[]{this});
                return;
            }
            initData();
        }
    }
}
