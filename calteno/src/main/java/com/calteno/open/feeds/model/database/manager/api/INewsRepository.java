/*
 * Repository for per-channel article lists. It reads a channel's data with a reserved page count,
 * replaces or inserts network results, and updates single articles. It also records read status
 * and exposure, and removes stored data for channels by id.
 */
package com.calteno.open.feeds.model.database.manager.api;

import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;

import unnamed.Article;
import unnamed.ItemListHolder;
import unnamed.NewsListEntity;

public interface INewsRepository {

    /**
     * 读取文章列表数据
     */
    void readChannelData(final long channelId, final int reservePage, final DataCallback<ItemListHolder> callback);

    /**
     * 替换某个channel的文章列表
     */
    void replaceChannelData(List<Article> articles, long channelId);

    /**
     * 更新文章列表的网络数据
     */
    void insertNewsListData(final NewsListEntity entity);

    void updateNewsData(final long channelId, final Article info);

    void saveReadStatus(final String cmsId, final int readStatus);

    void markArticlesExposed(List<Article> exposedList);

    void deleteNotExistChannels(final List<Long> channelIds);

    void cleanChannelsData(final long[] channelIds);

    void deleteChannelDataInDatabase(final long channelId);
}
