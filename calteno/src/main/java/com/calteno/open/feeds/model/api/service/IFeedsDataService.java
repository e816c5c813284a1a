/*
 * Central data API the feeds layer exposes: it hands out channel reference proxies and
 * controllers, reads and writes the local channel list and cached articles, requests articles and
 * channel info over the network, and tracks refresh times, exposure and read status. Every method
 * takes a ChannelType, article-level ones add a channelId, and the sub-channel refresh time adds a
 * subChannelId as well. Results come back either directly (sync reads, counts, times, booleans) or
 * through IChannelListDataCallback and IChannelArticleDataCallback.
 */
package com.calteno.open.feeds.model.api.service;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.IChannelRefProxy;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;

import java.util.List;

import unnamed.ChannelController;
import unnamed.ChannelArticleRequest;
import unnamed.FeedItemWrapper;

/**
 * 第三方数据源提供数据的接口，同时提供来自自己数据源的数据，二者结合返回给第三方数据源提供的doc，就是第三方自定义的数据卡片
 */

public interface IFeedsDataService {
    /**
     * 根据其他团队传入的频道信息，创建一个具有弱应用引用性质的引用代理，如果下次客户端没有任何引用了，所引用的数据就会被回收
     *
     * @return 引用代理
     */
    IChannelRefProxy createChannelRef(ChannelType type, ChannelItem channelItem, long channelId, boolean isLongLive);
    /**
     * Returns the ChannelController for a type; the type must be non-null.
     */
    ChannelController getFeedsModel(@NonNull ChannelType type);

    /*********************** 数据拉取数据的接口 ****************************/
    void updateChannelRefProxy(ChannelType channelType, List<ChannelItem> dataSource);
    /*********************** 读写本地数据的接口 ****************************/
    @Deprecated
    void readChannelList(IChannelListDataCallback channelListDataCallback, ChannelType type);
    /**
     * Synchronous counterpart of the deprecated readChannelList, returning the list instead of
     * going through a callback.
     */
    List<ChannelItem> readChannelListSync(ChannelType channelType);
    long readChannelListRefreshTime(ChannelType type);
    /**
     * Reports through the given IChannelListDataCallback rather than a return value.
     */
    void saveChannelList(ChannelType type, final List<ChannelItem> channelItemList, IChannelListDataCallback channelListDataCallback);
    void updateCurrentSelectedSubChannel(ChannelType channelType, ChannelItem channelItem);

    void readLocalChannelArticles(ChannelType channelType, ChannelArticleRequest channelArticleRequest,
                                  boolean exposed, IChannelArticleDataCallback channelArticleDataCallback);

    /**
     * Counts the articles for one channelId within the given type.
     */
    int getArticlesCount(ChannelType type, long channelId);

    List<FeedItemWrapper> getChannelArticlesClone(ChannelType type, long channelId);

    void clearChannelArticleData(ChannelType type, boolean exposed, long channelId);

    /*********************** 更新本地数据内容的接口 ****************************/
    void markArticlesExposed(ChannelType channelType, List<FeedItemWrapper> articleItems);

    /** 50x等错误码通知上层 */
    void updateChannelItemProxy(ChannelType channelType, ChannelItem channelItem);

    void updateChannelItem(ChannelType channelType, ChannelItem channelItem);
    /**
     * 用于比对本地数据和服务器配置数据是否有差异，主要用于更新配置。由于本地数据优先，所以本地数据不存在的，服务器下发的数也会被忽略。
     * @param type 当前的频道信息
     * @param listener 回调
     * @return true -- 托管请求了网络数据，不会回调listener
     */
    boolean checkAndReplaceChannelList(ChannelType type, IChannelListDataCallback listener);
    /**
     * Unlike checkAndReplaceChannelList it returns nothing, so the listener is the only way its
     * result reaches the caller.
     */
    void replaceChannelListFromServer(ChannelType type, IChannelListDataCallback listener);

    /**
     * 二级频道中的文章更新时间
     * @param type 当前频道类型
     * @param channelId channelId
     * @param subChannelId subChannelId
     * @return 更新时间
     */
    long readSubChannelRefreshTime(ChannelType type, long channelId, long subChannelId);

    /**
     * Channel-level counterpart of readSubChannelRefreshTime, without a subChannelId.
     */
    long readChannelArticlesRefreshTime(ChannelType type, long channelId);

    /** 存储用户点击了的文章item */
    void updateArticle(ChannelType type, long channelId, FeedItemWrapper articleItem);

    /*********************** 利用频道信息请求网络的接口 ****************************/
    void requestChannelArticle(ChannelType type, final ChannelArticleRequest channelArticleRequest, final IChannelArticleDataCallback channelArticleDataCallback);
    /**
     * Passes channelCount along with the channelId; the result arrives through the channel-list
     * callback.
     */
    void requestChannelInfo(ChannelType type, long channelId, int channelCount, IChannelListDataCallback channelListDataCallback);

    void cleanChannelArticlesRefreshTime(ChannelType channelType, boolean exposed);

    void deleteChannelArticlesDatabase(ChannelType channelType);

    boolean isChannelIn(ChannelType channelType, long channelId);
    /**
     * Takes the same type-and-exposed pair as cleanChannelArticlesRefreshTime and
     * clearChannelArticleData.
     */
    void cleanAllChannelArticlesAndRefreshTime(ChannelType channelType, boolean exposed);
    /**
     * Names the article by its string id rather than by a FeedItemWrapper, and takes the status as
     * a bare int.
     */
    void saveReadStatus(ChannelType channelType, String articleId, int status);
}
