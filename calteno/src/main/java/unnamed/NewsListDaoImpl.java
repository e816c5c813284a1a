/*
 * Stores and reads news items for feed channels in the news_list_2 table, one row per item keyed
 * by an auto id and filtered by chl_id. Writes go through batchInsertOrReplace, which maps
 * ItemInfo getters onto columns, and queryNewsDataList maps the same columns back through the
 * matching setters. clearAndBatchInsert wraps a channel delete plus that batch insert in one
 * transaction and reads the batchInsertFailed flag, which batchInsertOrReplace sets, to decide
 * whether to commit. deleteOldNewsData evicts the oldest rows of a channel together with every row
 * that shares their agg_id, using three helper queries in a fixed order.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.base.database.ISQLiteStatement;
import com.calteno.open.feeds.model.database.dao.INewsListDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表数据库操作类
 */
public class NewsListDaoImpl extends BaseDao2 implements INewsListDao {

    /**
     * Holds only the id and agg_id of a row so that eviction can find related rows without loading
     * the JSON columns; the private constructor limits creation to this class.
     */
    public static class SimpleNewsInfo {
        public long id;
        public String aggId;

        private SimpleNewsInfo() {}
    }

    /**
     * Set when batchInsertOrReplace stops on an exception.
     */
    private boolean batchInsertFailed;

    public NewsListDaoImpl(@NonNull String dbName) {
        super(dbName, NewsListEntry.class);
    }

    @Override
    public void delete(long channelId) {
        this.database.delete("news_list_2", "chl_id = ? ", new String[]{String.valueOf(channelId)});
    }

    @Override
    public void deleteChannelsNotIn(long[] channelIds) {
        this.database.delete("news_list_2", String.format("%s NOT IN (%s)", "chl_id", joinLongs(channelIds)), null);
    }

    @Override
    public void deleteChannelDataIn(long[] channelIds) {
        this.database.delete("news_list_2", "chl_id IN (" + joinLongs(channelIds) + ")", null);
    }

    /**
     * 根据资讯唯一标示删除资讯
     */
    @Override
    public void deleteNewsData(List<String> newsIds, long chl_id) {
        // The same placeholder list serves both IN clauses, so args holds chl_id first and then
        // newsIds twice, one copy per clause, matching the order of the ? marks in the statement.
        String jsonString = placeholders(newsIds.size());
        List<String> args = new ArrayList<>();
        args.add(String.valueOf(chl_id));
        args.addAll(newsIds);
        args.addAll(newsIds);
        this.database.delete("news_list_2", "chl_id = ? AND (" +
                        "news_id IN (" + jsonString + ") OR "
                        + "agg_id IN (" + jsonString + "))",
                args.toArray(new String[0]));
    }

    /**
     * Builds a comma-separated list of ? marks, for example count 3 gives "?,?,?" and count 0
     * gives an empty string, so that values can be bound instead of joined into the SQL text.
     */
    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append('?');
        }
        return sb.toString();
    }

    /**
     * 批量插入或替换频道数据
     */
    @Override
    public void batchInsertOrReplace(List<ItemInfo> newsList) {
        // Empty or missing input returns early, before a statement is compiled, and leaves
        // batchInsertFailed unchanged.
        if (CollectionUtils3.isCollectionEmpty(newsList)) {
            return;
        }
        ISQLiteStatement statement = null;
        try {
            statement = this.database.compileStatement("INSERT OR REPLACE INTO news_list_2"
                    + "(news_id,chl_id,agg_id,news_type,up_time,banner_type,read_status,data,ext_data)"
                    + " values(?,?,?,?,?,?,?,?,?)");
            // 遍历要插入的值，把值插入到sql中
            for (int i = 0; i < newsList.size(); i++) {
                ItemInfo item = newsList.get(i);
                // The ItemInfo getters do not match the column names: source fills news_id,
                // timestamp fills chl_id, label fills agg_id, index fills banner_type and state
                // fills read_status. queryNewsDataList relies on this exact mapping when it reads
                // rows back.
                statement.bindString(1, escape(item.getSource()));
                statement.bindLong(2, item.getTimestamp());
                statement.bindString(3, escape(item.getLabel()));
                statement.bindLong(4, item.getType());
                // up_time is the insert time rather than a value from the item, so eviction treats
                // recently written rows as the newest.
                statement.bindLong(5, TimeUtils.currentTimeMillis());
                statement.bindLong(6, item.getIndex());
                statement.bindLong(7, item.getState());
                statement.bindString(8, item.getExtras().toString());
                statement.bindString(9, item.getConfig().toString());
                // A single compiled statement is re-bound and executed for each item; an exception
                // on any item stops the loop, so earlier items stay written unless an enclosing
                // transaction is rolled back.
                statement.execute();
            }
        } catch (Exception e) {
            // clearAndBatchInsert reads this flag after the call, since the exception itself is
            // swallowed here.
            batchInsertFailed = true;
            logError("batchInsertOrReplace", e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    /**
     * 资讯淘汰逻辑<br>
     * 删除频道内最老的若干条资讯，以及与其聚合的资讯<br>
     *
     * @param channelId:     频道id
     * @param targetSize:    最多查询的最老资讯条数
     */
    @Override
    public int deleteOldNewsData(long channelId,int targetSize) {
        // 搜索有这么多条记录
        List<SimpleNewsInfo> simpleNewsInfoList = queryOldSimpleNews(channelId, targetSize);
        // No old rows means nothing to delete, and it also avoids building an empty IN list in
        // deleteByIds.
        if (simpleNewsInfoList.isEmpty()) {
            return 0;
        }

        // Rows that share an agg_id with any old row are deleted together with it, so an
        // aggregated group is never left partly evicted.
        List<Long> idList = queryAggregatedIds(simpleNewsInfoList, channelId);
        // Rows with an empty agg_id are not returned by the aggregate query, so the old rows
        // themselves are added here.
        appendMissingIds(idList, simpleNewsInfoList);

        return deleteByIds(idList);
    }

    /**
     * Adds each old row id not already in idList; contains() on boxed longs compares by value, so
     * ids returned by the aggregate query are not added a second time.
     */
    public final void appendMissingIds(List<Long> idList, List<SimpleNewsInfo> simpleNewsInfoList) {
        for (int i = 0; i < simpleNewsInfoList.size(); i++) {
            SimpleNewsInfo temp = simpleNewsInfoList.get(i);
            if (!idList.contains(temp.id)) {
                idList.add(temp.id);
            }
        }
    }

    /**
     * Returns the row count reported by the delete call, which can be larger than targetSize once
     * aggregated rows are included.
     */
    public final int deleteByIds(List<Long> idList) {
        long[] temp = new long[idList.size()];
        for (int i = 0; i < idList.size(); i++) {
            temp[i] = idList.get(i);
        }
        return this.database.delete("news_list_2", "id" + " IN (" + joinLongs(temp) + ")", null);
    }

    public final List<Long> queryAggregatedIds(List<SimpleNewsInfo> simpleNewsInfoList, long channelId) {
        List<String> aggIdList = new ArrayList<>();
        for (int i = 0; i < simpleNewsInfoList.size(); i++) {
            // Rows with a null or empty agg_id belong to no group and are skipped.
            if (!TextUtils.isEmpty(simpleNewsInfoList.get(i).aggId)) {
                aggIdList.add(simpleNewsInfoList.get(i).aggId);
            }
        }
        List<Long> idList = new ArrayList<>();
        if (aggIdList.isEmpty()) {
            return idList;
        }

        Cursor cursor = null;
        try {
            String selection = " IN ( " +
                    placeholders(aggIdList.size()) + ")";
            List<String> args = new ArrayList<>();
            args.add(String.valueOf(channelId));
            // The empty string binds to the agg_id != ? condition, so args must keep the order
            // chl_id, then "", then the agg ids.
            args.add("");
            args.addAll(aggIdList);
            cursor = this.database.query("news_list_2",
                    new String[]{"id"},
                    "chl_id = ? AND agg_id != ? AND agg_id" + selection, args.toArray(new String[0]), null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    idList.add(cursor.getLong(0));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // On a query error the ids read so far are still returned, and the eviction then
            // deletes only those plus the old rows.
            logError("queryAggregatedIdList", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return idList;
    }

    /**
     * Sorting by up_time ascending and then id descending returns the oldest rows first; with
     * maxCount 20 the query returns at most 20 rows.
     */
    public final List<SimpleNewsInfo> queryOldSimpleNews(long channelId, int maxCount) {
        List<SimpleNewsInfo> oldNewsList = new ArrayList<SimpleNewsInfo>(maxCount);
        Cursor cursor = null;
        try {
            // 第二个参数绑定到排序语句中的 LIMIT ?
            cursor = this.database.query("news_list_2",
                    new String[]{"id", "agg_id"},
                    "chl_id = ? ",
                    new String[]{String.valueOf(channelId), String.valueOf(maxCount)},
                    null, null,
                    "up_time ASC,id DESC LIMIT ?");
            if (cursor == null) {
                return oldNewsList;
            }

            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                SimpleNewsInfo info = new SimpleNewsInfo();
                info.id = cursor.getLong(0);
                info.aggId = cursor.getString(1);
                oldNewsList.add(info);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            logError("queryOldSimpleNewsData", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oldNewsList;
    }

    /**
     * 批量序列化数据
     */
    @Override
    public void serializeToExt(List<String> extList, List<String> fields, List<String> values) {
        try {
            // All updates share one transaction; fields and values are indexed by position in
            // extList, so each list must have at least as many entries as extList.
            this.database.beginTransaction();
            for (int i = 0; i < extList.size(); i++) {
                updateExtData(extList.get(i), fields.get(i), values.get(i));
            }
            this.database.setTransactionSuccessful();
        } catch (Throwable e) {
            // Any failure skips setTransactionSuccessful, so endTransaction finishes the
            // transaction without marking it successful.
            logError("serializeToExt", e);
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * 查询资讯列表
     */
    @Override
    public List<ItemInfo> queryNewsDataList(long chId) {
        Cursor cursor = null;
        List<ItemInfo> result = new ArrayList<ItemInfo>();
        try {
            cursor = this.database.query("news_list_2", null,
                    "chl_id = ? ", new String[]{String.valueOf(chId)}, null, null, "id ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    ItemInfo item = new ItemInfo();
                    // Each column goes back into the same setter slot that batchInsertOrReplace
                    // read from, for example chl_id into timestamp and banner_type into index.
                    item.setSequence(cursor.getLong(cursor.getColumnIndex("id")));
                    item.setSource(cursor.getString(cursor.getColumnIndex("news_id")));
                    item.setLabel(cursor.getString(cursor.getColumnIndex("agg_id")));
                    item.setIndex(cursor.getInt(cursor.getColumnIndex("banner_type")));
                    item.setTimestamp(cursor.getLong(cursor.getColumnIndex("chl_id")));
                    item.setType(cursor.getInt(cursor.getColumnIndex("news_type")));
                    item.setState(cursor.getInt(cursor.getColumnIndex("read_status")));
                    String data = cursor.getString(cursor.getColumnIndex("data"));
                    // A data or ext_data value that is not valid JSON throws here, which ends the
                    // loop and returns only the items read before that row.
                    item.setExtras(new JSONObject(data));
                    String extra = cursor.getString(cursor.getColumnIndex("ext_data"));
                    item.setConfig(new JSONObject(extra));
                    result.add(item);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            logError("queryNewsDataList", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Rewrites one key inside the ext_data JSON of every row with this news_id, in all channels;
     * nothing changes when no row matches or the read fails.
     */
    public void updateExtData(String newsId, String command, String data) {
        ContentValues values = new ContentValues();
        String back = queryExtData(newsId);
        if (back == null) {
            return;
        }
        JSONObject jsonObject = JsonUtils2.parseJsonObject(back);
        try {
            // If put fails, the error is logged and the JSON text read earlier is still written
            // back.
            jsonObject.put(command, data);
        } catch (JSONException e) {
            logError("serializeToExt", e);
        }

        values.put("ext_data", jsonObject.toString());
        this.database.update("news_list_2", values, "news_id = ? ", new String[]{newsId});
    }

    public final String queryExtData(String newsId) {
        Cursor cursor = null;
        try {
            cursor = database.query("news_list_2", new String[]{"ext_data"},
                    "news_id = ? ", new String[]{newsId}, null, null, null);
            // Only the first matching row is read, even though the same news_id can exist in more
            // than one channel.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            logError("queryExtData", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //     Data update operation
    @Override
    public void updateNewsData(@NonNull long chId, @NonNull ItemInfo item) {
        // Only data and up_time change; refreshing up_time moves the row later in eviction order.
        String newsId = item.getSource();
        ContentValues cv = new ContentValues();
        cv.put("data",item.getExtras().toString());
        cv.put("up_time", TimeUtils.currentTimeMillis());
        database.update("news_list_2", cv, "chl_id = ? AND news_id = ? ",
                new String[]{String.valueOf(chId), newsId});
    }

    @Override
    public void updateNewsDataReadStatus(String newsid, int status) {
        ContentValues cv = new ContentValues();
        cv.put("read_status", status);
        // The read status is set on every row with this news_id, whatever its channel.
        database.update("news_list_2", cv, "news_id = ? ", new String[]{newsid});
    }

    /**
     * 更新同步数据的banner类型
     */
    @Override
    public void clearBannersTag(long chId, String aliveBanner) {
        ContentValues cv = new ContentValues();
        // Rows in the channel with banner_type 1 get banner_type 2, except the row whose news_id
        // equals aliveBanner. The single ? marks one value only, so aliveBanner is compared as one
        // whole string.
        cv.put("banner_type", 2);
        database.update("news_list_2", cv, "chl_id = ? AND banner_type = ? " +
                " AND news_id NOT IN ( ? )", new String[]{String.valueOf(chId),
                String.valueOf(1), aliveBanner});
    }

    /**
     * 删除频道的banner资讯
     */
    @Override
    public void deleteBanners(long chId) {
        // Deletes only rows with banner_type 1, so rows that clearBannersTag already set to 2
        // stay.
        database.delete("news_list_2", "chl_id = ? AND " +
                "banner_type = ? ", new String[]{String.valueOf(chId), String.valueOf(1)});
    }

    @Override
    public void clearAndBatchInsert(List<ItemInfo> items, long channelID) {
        // The channel delete and the insert share one transaction, so a failed insert leaves the
        // old channel data in place instead of an empty or partial channel.
        try {
            this.database.beginTransaction();
            //先删除
            delete(channelID);
            // 存储 整个页面内容
            batchInsertFailed = false;
            batchInsertOrReplace(items);
            if (batchInsertFailed) {
                // Throwing here skips setTransactionSuccessful, which undoes the delete above and
                // any rows written before the failure.
                throw new IllegalStateException("batch insert failed for channel " + channelID);
            }

            this.database.setTransactionSuccessful();
        } catch (Exception e) {
            logError("clearAndBatchInsert", e);
        } finally {
            try {
                // endTransaction has its own catch so that an error while closing the transaction
                // is logged instead of leaving this method.
                this.database.endTransaction();
            } catch (Exception e) {
                logError("clearAndBatchInsert", e);
            }
        }
    }

}
