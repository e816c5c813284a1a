/*
 * Room DAO that stores ItemInfo objects as rows of news_list_2 and implements INewsListDao by
 * delegating to annotated queries. toNewsRow and toNewsData convert between the two forms: JSON
 * fields are stored as text, and the row id comes back as the item's sequence. deleteOldNewsData
 * takes the oldest rows of a channel, widens the set to every row sharing their aggregate ids, and
 * deletes by row id. serializeToExt merges one key/value pair into the stored ext_data JSON of
 * each known article. Methods marked @Transaction run their queries as one unit.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.calteno.open.feeds.model.database.dao.INewsListDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Dao
public abstract class NewsListRoomDao implements INewsListDao {
    /**
     * Projection filled by queryOldestRows; its column names must match the id and agg_id columns
     * selected there.
     */
    public static class NewsRowIds {
        @ColumnInfo(name = "id")
        public long rowId;
        @ColumnInfo(name = "agg_id")
        public String aggregateId;
    }

    @Nullable
    public final NewsListItem toNewsRow(@Nullable ItemInfo data) {
        if (data == null) {
            return null;
        }
        NewsListItem newsRow = new NewsListItem();
        // A null source or label is stored as an empty string. An empty agg_id is what
        // queryIdsByAggregateIds and queryIdsInAggregates treat as having no aggregate.
        newsRow.newsId = data.getSource() != null ? data.getSource() : "";
        // The chl_id column is filled from getTimestamp, and toNewsData writes it back through
        // setTimestamp.
        newsRow.chlId = data.getTimestamp();
        newsRow.aggId = data.getLabel() != null ? data.getLabel() : "";
        newsRow.newsType = data.getType();
        // up_time is stamped at conversion time, so each insert or replace refreshes the age that
        // queryOldestRows sorts by.
        newsRow.upTime = TimeProvider.instance.getCurrentTime();
        newsRow.bannerType = data.getIndex();
        newsRow.readStatus = data.getState();
        // Extras and config are stored as JSON text; toNewsData parses them back into JSONObjects.
        newsRow.data = data.getExtras().toString();
        newsRow.extData = data.getConfig().toString();
        return newsRow;
    }

    /**
     * One id list is matched against both news_id and agg_id, so passing an aggregate id removes
     * every row of that group within the channel.
     */
    @Query("DELETE FROM news_list_2 WHERE chl_id = :channelId AND (news_id IN(:removeIds) OR agg_id IN(:removeIds))")
    public abstract void removeNewsByIds(long channelId, List<String> removeIds);

    @Query("DELETE FROM news_list_2 WHERE id IN(:newsIds)")
    public abstract int deleteNewsByIds(long[] newsIds);

    /**
     * 插入新闻数据
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertRows(List<NewsListItem> newsListItems);

    @Override
    public void batchInsertOrReplace(@Nullable List<ItemInfo> itemInfoList) {
        // A null or empty list returns without touching the database.
        if (CollectionUtil2.isCollectionEmpty(itemInfoList)) {
            return;
        }
        List<NewsListItem> newsListItems = new ArrayList<>();
        for (ItemInfo data : itemInfoList) {
            NewsListItem newsListItem = toNewsRow(data);
            if (newsListItem != null) {
                newsListItems.add(newsListItem);
            }
        }
        // If every item converted to null, no insert is issued.
        if (!CollectionUtil2.isCollectionEmpty(newsListItems)) {
            insertRows(newsListItems);
        }
    }

    @Query("SELECT * FROM news_list_2 WHERE chl_id = :channelId")
    public abstract List<NewsListItem> queryRowsByChannel(long channelId);

    public final ItemInfo toNewsData(@NonNull NewsListItem newsRow) {
        ItemInfo newsData = null;
        // The item is created before any parsing, so a parse failure still returns a non-null
        // object; extras are parsed before config, so bad data JSON also leaves config unset.
        try {
            newsData = new ItemInfo();
            newsData.setSequence(newsRow.rowId);
            newsData.setSource(newsRow.newsId);
            newsData.setLabel(newsRow.aggId);
            newsData.setIndex(newsRow.bannerType);
            newsData.setTimestamp(newsRow.chlId);
            newsData.setType(newsRow.newsType);
            newsData.setState(newsRow.readStatus);
            newsData.setExtras(new JSONObject(newsRow.data));
            newsData.setConfig(new JSONObject(newsRow.extData));
        } catch (Throwable e) {
            // a row with malformed JSON yields a partially filled item
        }
        return newsData;
    }

    @Transaction
    @Override
    public void clearAndBatchInsert(List<ItemInfo> itemInfoList, long channelId) {
        // Deleting first and then inserting inside one transaction replaces the channel's rows as
        // a unit; if the insert fails, the delete is rolled back.
        removeChannelNews(channelId);
        batchInsertOrReplace(itemInfoList);
    }

    /**
     * Banner rows with type 1 in the channel are changed to type 2, except those whose news_id is
     * in the exclusion list.
     */
    @Query("UPDATE news_list_2 SET banner_type = 2 WHERE chl_id = :channelId AND banner_type = 1 AND news_id NOT IN(:excludeNewsIds)")
    public abstract void demoteBannersExcept(long channelId, String[] excludeNewsIds);

    @Override
    public void clearBannersTag(long channelId, String secondIds) {
        // The ids are comma separated, so "a,b" excludes a and b.
        demoteBannersExcept(channelId, secondIds.split(","));
    }

    @Query("DELETE FROM news_list_2 WHERE chl_id = :channelId")
    public abstract void removeChannelNews(long channelId);

    @Override
    public void delete(long channelId) {
        removeChannelNews(channelId);
    }

    @Query("DELETE FROM news_list_2 WHERE chl_id = :channelId AND banner_type = 1")
    public abstract void removeBannersOfChannel(long channelId);

    @Override
    public void deleteBanners(long channelId) {
        removeBannersOfChannel(channelId);
    }

    @Query("DELETE FROM news_list_2 WHERE chl_id IN(:channelIds)")
    public abstract void removeChannels(long[] channelIds);

    @Override
    public void deleteChannelDataIn(long[] channelIds) {
        removeChannels(channelIds);
    }

    @Query("DELETE FROM news_list_2 WHERE chl_id NOT IN(:channelIds)")
    public abstract void removeChannelsExcept(long[] channelIds);

    @Override
    public void deleteChannelsNotIn(long[] channelIds) {
        removeChannelsExcept(channelIds);
    }


    @Override
    public void deleteNewsData(List<String> newsIdList, long channelId) {
        removeNewsByIds(channelId, newsIdList);
    }

    @Override
    public int deleteOldNewsData(long channelId, int limit) {
        // Worked example with limit 2: oldest rows (5,"g1") and (7,""). The aggregate query
        // returns every id in group g1, say [5,9]; row 7 is then added to give [5,9,7], and 3 is
        // returned. More rows than the limit can therefore be deleted.
        List<NewsRowIds> newsRowIds = queryOldestRows(channelId, limit);
        if (newsRowIds.isEmpty()) {
            return 0;
        }
        List<Long> ids = queryIdsByAggregateIds(newsRowIds, channelId);
        // Each selected row id is added only if the aggregate query did not already return it, so
        // no id is passed twice.
        for (int i = 0; i < newsRowIds.size(); i++) {
            long newId = newsRowIds.get(i).rowId;
            if (!ids.contains(newId)) {
                ids.add(newId);
            }
        }
        // The boxed list is unboxed into the long[] that the IN query takes.
        long[] idList = new long[ids.size()];
        for (int j = 0; j < ids.size(); j++) {
            idList[j] = ids.get(j);
        }
        return deleteNewsByIds(idList);
    }

    public final List<Long> queryIdsByAggregateIds(@NonNull List<NewsRowIds> newsRowIds, long channelId) {
        List<String> aggregatedIdList = new ArrayList<>();
        for (int i = 0; i < newsRowIds.size(); i++) {
            if (!TextUtils.isEmpty(newsRowIds.get(i).aggregateId)) {
                aggregatedIdList.add(newsRowIds.get(i).aggregateId);
            }
        }
        // Returns a new ArrayList because deleteOldNewsData appends to the result.
        if (aggregatedIdList.isEmpty()) {
            return new ArrayList<>();
        }
        // The empty string is passed as the excluded agg_id, so rows without an aggregate never
        // match.
        return queryIdsInAggregates(channelId, "", aggregatedIdList);
    }

    @Query("SELECT id FROM news_list_2 WHERE chl_id = :channelId AND agg_id != :notAggregatedId AND agg_id IN(:inAggregatedIdList)")
    public abstract List<Long> queryIdsInAggregates(long channelId, String notAggregatedId, List<String> inAggregatedIdList);

    /**
     * Oldest up_time comes first; among equal times, the higher id comes first.
     */
    @Query("SELECT id, agg_id FROM news_list_2 WHERE chl_id = :channelId ORDER BY up_time ASC, id DESC LIMIT :count")
    public abstract List<NewsRowIds> queryOldestRows(long channelId, int count);

    @Override
    public List<ItemInfo> queryNewsDataList(long channelId) {
        List<ItemInfo> newsDataList = new ArrayList<>();
        List<NewsListItem> newsRows = queryRowsByChannel(channelId);
        if (CollectionUtil2.isCollectionEmpty(newsRows)) {
            return newsDataList;
        }
        for (NewsListItem row : newsRows) {
            ItemInfo data = toNewsData(row);
            if (data != null) {
                newsDataList.add(data);
            }
        }
        return newsDataList;
    }

    /**
     * Also refreshes up_time, which moves the row later in the pruning order.
     */
    @Query("UPDATE news_list_2 SET data = :data ,up_time = :updateTime WHERE chl_id = :cid AND news_id = :newsId")
    public abstract void updateNewsContent(long cid, String newsId, String data, long updateTime);

    /**
     * Matches on news_id alone, so rows with that id in every channel are updated.
     */
    @Query("UPDATE news_list_2 SET read_status = :readStatus WHERE news_id = :newsId")
    public abstract void setReadStatus(String newsId, int readStatus);

    @Transaction
    @Override
    public void serializeToExt(List<String> articleIdList, List<String> keyList, List<String> valueList) {
        // Runs only when all three lists are non-null and the same size, because they are read in
        // parallel by index.
        if (articleIdList == null || keyList == null || valueList == null || articleIdList.size() != keyList.size() || articleIdList.size() != valueList.size() || keyList.size() != valueList.size()) {
            return;
        }
        List<String> filteredAidList = queryExistingNewsIds(articleIdList);
        if (CollectionUtil2.isCollectionEmpty(filteredAidList)) {
            return;
        }
        // The i-th ext_data value is paired with the i-th id from queryExistingNewsIds.
        List<String> modifiedExtDataList = queryExtDataByNewsIds(filteredAidList);
        for (int i = 0; i < modifiedExtDataList.size(); i++) {
            String modifiedExt = modifiedExtDataList.get(i);
            // Rows with no ext_data are skipped and keep their null value.
            if (modifiedExt == null) {
                continue;
            }
            JSONObject sideInfo = JsonUtils.parseJsonObject(modifiedExt);
            try {
                // indexOf finds the caller's position for the id. With articleIdList [a,b], keys
                // [k1,k2] and values [v1,v2], id b gives index 1, and k2=v2 is put. If an id is
                // duplicated, its first position wins.
                int index = articleIdList.indexOf(filteredAidList.get(i));
                String key = keyList.get(index);
                String value = valueList.get(index);
                sideInfo.put(key, value);
                // The whole merged object is written back by news_id alone, across channels.
                updateExtData(filteredAidList.get(i), sideInfo.toString());
            } catch (JSONException e) {
                // the entry is skipped when the value cannot be stored
            }
        }
    }

    @Query("SELECT news_id FROM news_list_2 WHERE news_id IN(:articleIds)")
    public abstract List<String> queryExistingNewsIds(List<String> articleIds);

    @Query("SELECT ext_data FROM news_list_2 WHERE news_id IN(:articleIds)")
    public abstract List<String> queryExtDataByNewsIds(List<String> articleIds);

    @Query("UPDATE news_list_2 SET ext_data = :extData WHERE news_id = :articleId")
    public abstract void updateExtData(String articleId, String extData);

    @Override
    public void updateNewsData(@NonNull long channelId, @NonNull ItemInfo data) {
        // Rewrites the content of the row matching the channel and the item's source, and stamps
        // it with the current time.
        updateNewsContent(channelId, data.getSource(), data.getExtras().toString(), TimeProvider.instance.getCurrentTime());
    }

    @Override
    public void updateNewsDataReadStatus(String newsId, int read) {
        setReadStatus(newsId, read);
    }
}
