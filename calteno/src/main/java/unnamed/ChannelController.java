package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.model.IChannelModelFactory;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;
import com.calteno.open.feeds.model.innermodel.channel.IChannelModelService;

/**
 * One channel type's data: its channel list model and its article model, made by init() through the two create
 * hooks that subclasses override. The feeds data services keep one controller a channel type.
 */
public class ChannelController {
    @NonNull
    public final ChannelType channelType;
    @NonNull
    public final IFeedsNetWorkApi feedsNetWorkApi;
    public ChannelModel channelModel;
    public ChannelArticleModel articleModel;

    public ChannelController(@NonNull ChannelType channelType) {
        this(channelType, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
    }

    public ChannelController(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        this.channelType = channelType;
        this.feedsNetWorkApi = feedsNetWorkApi;
    }

    public void init() {
        initData();
    }

    /**
     * The article model reads the channel model as its channel service, so the channel model is made first.
     */
    public void initData() {
        channelModel = createChannelModel(channelType, feedsNetWorkApi);
        articleModel = createArticleModel(channelType, channelModel, feedsNetWorkApi);
    }

    /**
     * The factory that the feeds model entry was given makes the model when there is one.
     */
    @NonNull
    public ChannelModel createChannelModel(ChannelType channelType, @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        IChannelModelFactory factory = FeedsModelEntryImpl.peekInstance().getChannelModelFactory();
        return factory != null ? factory.createChannelModel(channelType, feedsNetWorkApi)
                : new FeedsChannelModel2(channelType, feedsNetWorkApi);
    }

    @NonNull
    public ChannelArticleModel createArticleModel(ChannelType channelType, @NonNull IChannelModelService channelService,
                                                  @NonNull IFeedsNetWorkApi feedsNetWorkApi) {
        return new ChannelArticleModel(channelType, channelService, feedsNetWorkApi);
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }

    public ChannelArticleModel getArticleModel() {
        return articleModel;
    }

    public ChannelModel getChannelListController() {
        return channelModel;
    }

    /**
     * The channel list's refresh rules (its interval and a forced next refresh) live on the channel model.
     */
    public ChannelModel getRefreshStrategy() {
        return channelModel;
    }

    /**
     * Clears the article refresh time of each given channel type, so that each one loads afresh.
     */
    public static void resetChannels(ChannelType[] channelTypes) {
        IFeedsDataService service = ServiceLocator.getService(IFeedsDataService.class);
        if (service != null) {
            for (ChannelType channelType : channelTypes) {
                service.cleanChannelArticlesRefreshTime(channelType, false);
            }
        }
    }
}
