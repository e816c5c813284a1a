package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feeds.model.innermodel.channel.ChannelModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feeds data service over one channel controller a channel type: initChannels registers the controllers, and
 * each call goes to the channel list model or the article model of its type's controller. Channel lists read here
 * pass through processChannelList before the caller gets them.
 */
public abstract class BaseChannelListManager implements IFeedsDataService {
    public Map<ChannelType, ChannelController> channelControllers = new HashMap<>();

    public BaseChannelListManager() {
        initChannels();
        initChannelList();
    }

    public abstract void initChannels();

    /**
     * Loads each registered type's channel list into its model.
     */
    public void initChannelList() {
        for (ChannelType channelType : new ArrayList<>(channelControllers.keySet())) {
            readChannelList(null, channelType);
        }
    }

    public List<ChannelItem> processChannelList(ChannelType channelType, List<ChannelItem> list) {
        return list;
    }

    public ChannelModel channelModel(ChannelType channelType) {
        return channelControllers.get(channelType).getChannelModel();
    }

    public ChannelArticleModel articleModel(ChannelType channelType) {
        return channelControllers.get(channelType).getArticleModel();
    }

    public IChannelListDataCallback processed(ChannelType channelType, IChannelListDataCallback callback) {
        return new IChannelListDataCallback() {
            @Override
            public void onChannelListData(boolean updateChannel, List<ChannelItem> channelItems) {
                List<ChannelItem> list = processChannelList(channelType, channelItems);
                if (callback != null) {
                    callback.onChannelListData(updateChannel, list);
                }
            }

            @Override
            public void onChannelListRequestError(String code, String message) {
                if (callback != null) {
                    callback.onChannelListRequestError(code, message);
                }
            }
        };
    }

    @Override
    public ChannelRefProxy createChannelRef(ChannelType type, ChannelItem channelItem, long channelId, boolean isLongLive) {
        return articleModel(type).createChannelRef(channelItem, channelId, isLongLive);
    }

    @Override
    public ChannelController getFeedsModel(ChannelType type) {
        return channelControllers.get(type);
    }

    @Override
    public void updateChannelRefProxy(ChannelType channelType, List<ChannelItem> dataSource) {
        articleModel(channelType).addChannels(dataSource);
    }

    @Override
    public void readChannelList(IChannelListDataCallback channelListDataCallback, ChannelType type) {
        channelModel(type).loadChannelListLegacy(processed(type, channelListDataCallback), type);
    }

    @Override
    public List<ChannelItem> readChannelListSync(ChannelType channelType) {
        return processChannelList(channelType, channelModel(channelType).getChannelList(channelType));
    }

    @Override
    public long readChannelListRefreshTime(ChannelType type) {
        return channelModel(type).getLastChannelRefreshTime();
    }

    @Override
    public void saveChannelList(ChannelType type, List<ChannelItem> channelItemList, IChannelListDataCallback callback) {
        channelModel(type).saveChannels(channelItemList, callback);
    }

    @Override
    public void updateCurrentSelectedSubChannel(ChannelType channelType, ChannelItem channelItem) {
        channelModel(channelType).updateCurrentSubChannel(channelItem);
    }

    @Override
    public void readLocalChannelArticles(ChannelType channelType, ChannelArticleRequest channelArticleRequest,
                                         boolean exposed, IChannelArticleDataCallback channelArticleDataCallback) {
        articleModel(channelType).readLocalArticles(channelArticleRequest, exposed, channelArticleDataCallback);
    }

    @Override
    public int getArticlesCount(ChannelType type, long channelId) {
        return articleModel(type).getPageCount(channelId);
    }

    @Override
    public List<FeedItemWrapper> getChannelArticlesClone(ChannelType type, long channelId) {
        List<FeedItemWrapper> articles = articleModel(type).getArticles(channelId);
        return articles == null ? new ArrayList<>() : new ArrayList<>(articles);
    }

    @Override
    public void clearChannelArticleData(ChannelType type, boolean exposed, long channelId) {
        articleModel(type).deleteChannelData(channelId);
    }

    @Override
    public void markArticlesExposed(ChannelType channelType, List<FeedItemWrapper> articleItems) {
        articleModel(channelType).markExposed(articleItems);
    }

    @Override
    public void updateChannelItemProxy(ChannelType channelType, ChannelItem channelItem) {
        articleModel(channelType).addChannel(channelItem);
    }

    @Override
    public void updateChannelItem(ChannelType channelType, ChannelItem channelItem) {
        channelModel(channelType).updateChannelItem2(channelItem);
    }

    @Override
    public boolean checkAndReplaceChannelList(ChannelType type, IChannelListDataCallback listener) {
        return channelModel(type).loadChannels(processed(type, listener));
    }

    @Override
    public void replaceChannelListFromServer(ChannelType type, IChannelListDataCallback listener) {
        channelModel(type).fetchChannelList(processed(type, listener));
    }

    @Override
    public long readSubChannelRefreshTime(ChannelType type, long channelId, long subChannelId) {
        return channelModel(type).getSubChannelRefreshTime(channelId, subChannelId);
    }

    public long readChannelArticlesRefreshTime(ChannelType channelType, long channelId) {
        return channelModel(channelType).getChannelArticlesRefreshTime(channelId);
    }

    @Override
    public void updateArticle(ChannelType type, long channelId, FeedItemWrapper articleItem) {
        articleModel(type).updateArticle(channelId, articleItem);
    }

    @Override
    public void requestChannelArticle(ChannelType type, ChannelArticleRequest channelArticleRequest,
                                      IChannelArticleDataCallback channelArticleDataCallback) {
        articleModel(type).requestArticleData(channelArticleRequest, channelArticleDataCallback);
    }

    @Override
    public void requestChannelInfo(ChannelType type, long channelId, int channelCount, IChannelListDataCallback callback) {
        channelModel(type).fetchChannelInfo(channelId, channelCount, processed(type, callback));
    }

    @Override
    public void cleanChannelArticlesRefreshTime(ChannelType channelType, boolean exposed) {
        channelModel(channelType).clearChannelCache(exposed);
    }

    @Override
    public void deleteChannelArticlesDatabase(ChannelType channelType) {
        for (ChannelItem item : channelModel(channelType).getCachedChannels()) {
            articleModel(channelType).removeChannelDataFromDatabase(item.getId());
        }
    }

    @Override
    public boolean isChannelIn(ChannelType channelType, long channelId) {
        return channelModel(channelType).hasChannel(channelId);
    }

    @Override
    public void cleanAllChannelArticlesAndRefreshTime(ChannelType channelType, boolean exposed) {
        articleModel(channelType).cleanChannels(channelModel(channelType).getCachedChannels(), exposed);
        cleanChannelArticlesRefreshTime(channelType, exposed);
    }

    @Override
    public void saveReadStatus(ChannelType channelType, String articleId, int status) {
        articleModel(channelType).saveReadStatus2(articleId, status);
    }
}
