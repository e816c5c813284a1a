/*
 * Declares storage operations for news items kept per channel id. They cover querying and
 * replacing a channel's list, inserting or replacing items, and updating single items and their
 * read status. Items can be deleted by channel, id list, banner tag or page count, and
 * deleteOldNewsData reports an int result.
 */
package com.calteno.open.feeds.model.database.dao;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.ItemInfo;

public interface INewsListDao {

    List<ItemInfo> queryNewsDataList(long channelId);

    void clearAndBatchInsert(List<ItemInfo> list, long channelId);

    void batchInsertOrReplace(List<ItemInfo> list);

    void updateNewsData(@NonNull long channelId, @NonNull ItemInfo info);

    void delete(long totalPage);

    void deleteChannelsNotIn(long[] channelList);

    void deleteNewsData(List<String> ids, long channelId);

    void clearBannersTag(long id, String tag);

    void deleteBanners(long channelId);

    void updateNewsDataReadStatus(String cmsId, int readStatus);

    void serializeToExt(List<String> ids, List<String> clickedHistory, List<String> showHistory);

    int deleteOldNewsData(long channelId, int reservePage);

    void deleteChannelDataIn(long[] channelList);
}
