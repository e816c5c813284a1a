/*
 * Channel article model that decides which ChannelRefProxy wraps each channel item. The
 * constructor takes the channel-info service and every IFeedsChannelRefProxyService found by
 * ExtensionLoader. It also turns on filtering when the common config asks for a card-appending
 * check for this channel type. createChannelRef then picks a built-in proxy by channel type, then
 * asks the loaded services in load order, and finally falls back to the superclass.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.channel.IChannelModelService;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsChannelInfoService;
import com.calteno.open.service.module.services.feeds.IFeedsChannelRefProxyService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 自定义模型
 *
 */
public class FeedsChannelModel extends ChannelArticleModel {
    private static transient IpChange $ipChange;
    public IFeedsChannelInfoService channelInfoService;
    @NonNull
    public List<IFeedsChannelRefProxyService> channelRefProxyServices;

    public FeedsChannelModel(ChannelType channelType, IChannelModelService channelModelService, @NonNull IFeedsNetWorkApi netWorkApi) {
        super(channelType, channelModelService, netWorkApi);
        channelInfoService = ServiceManager.instance.getService(IFeedsChannelInfoService.class);
        // Services are copied once, at construction, into an unmodifiable list, so services that
        // become loadable later are not seen by this model.
        List<IFeedsChannelRefProxyService> dict = new ArrayList<>();
        for (IFeedsChannelRefProxyService p : ExtensionLoader.load(IFeedsChannelRefProxyService.class)) {
            dict.add(p);
        }
        channelRefProxyServices = Collections.unmodifiableList(dict);
        boolean filterEnabled = FeedsCommonConfigProvider.getInstance().needsCardAppendingCheck(channelType);
        setFilterEnabled(filterEnabled);
    }


    @Override
    public ChannelRefProxy createChannelRef(ChannelItem ci, long modelIdentity, boolean hasMore) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33414")) {
            return (ChannelRefProxy) change.ipc$dispatch("33414", new Object[]{this, ci, modelIdentity, hasMore});
        }
        // Order matters: the check on the model's own HOT type comes before the item's type, so
        // even a timeline item in the HOT channel gets an ArticleChannelRef.
        if(FeedsChannelType.HOT.equals(channelType)) {
            return new ArticleChannelRef(ci, modelIdentity, hasMore, this);
        }
        if(ci.channelType == ChannelItemType.TIME_LINE.type) {
            return new TimelineChannelRef(ci, modelIdentity, hasMore, this);
        }
        if(ci.channelType == ChannelItemType.LIANBO.type){
            return new ChannelFilterProxy(ci, modelIdentity, hasMore, this);
        }

        // The first service that returns a ChannelRefProxy decides. A non-null result of another
        // type is reported through AssertUtil.failWith and is never returned.
        for (IFeedsChannelRefProxyService s : channelRefProxyServices){
            Object instance = s.createChannelRef(ci, modelIdentity, hasMore, this);
            if(instance != null) {
                if(instance instanceof  ChannelRefProxy) {
                    return (ChannelRefProxy)instance;
                }else{
                    AssertUtil.failWith("Request to return an object of type ChannelRefProxy");
                }
            }
        }

        // Reached when no built-in type matches and every service returned null or an object of
        // the wrong type.
        return super.createChannelRef(ci, modelIdentity, hasMore);
    }
}
