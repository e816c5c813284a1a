package com.calteno.open.feedsimpl.channel.model.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ItemInfo;
import unnamed.NewsListItem;
import unnamed.NewsListRoomDao;

/**
 * Room DAO over the `news_list_2` table: each query of NewsListRoomDao with its arguments bound in
 * order (a list argument gives one placeholder an element), each write in its own transaction, and
 * the DAO's two @Transaction methods wrapped in one.
 */
public final class NewsDao_Impl extends NewsListRoomDao {
    public final RoomDatabase __db;

    public NewsDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
    }

    /**
     * Replaces each ":name" of sql by the placeholders of the matching argument and flattens the
     * arguments in that order.
     */
    private static String expand(String sql, List<Object> bound, Object... args) {
        StringBuilder out = new StringBuilder();
        int arg = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c != ':') {
                out.append(c);
                continue;
            }
            while (i + 1 < sql.length() && Character.isJavaIdentifierPart(sql.charAt(i + 1))) {
                i++;
            }
            List<Object> values = asList(args[arg++]);
            for (int v = 0; v < values.size(); v++) {
                out.append(v == 0 ? "?" : ",?");
            }
            bound.addAll(values);
        }
        return out.toString();
    }

    private static List<Object> asList(Object value) {
        List<Object> values = new ArrayList<>();
        if (value instanceof List) {
            values.addAll((List<?>) value);
        } else if (value instanceof long[]) {
            for (long l : (long[]) value) {
                values.add(l);
            }
        } else if (value instanceof Object[]) {
            values.addAll(Arrays.asList((Object[]) value));
        } else {
            values.add(value);
        }
        return values;
    }

    private int update(String sql, Object... args) {
        List<Object> bound = new ArrayList<>();
        String query = expand(sql, bound, args);
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __db.compileStatement(query);
        for (int i = 0; i < bound.size(); i++) {
            Object value = bound.get(i);
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof Number) {
                statement.bindLong(i + 1, ((Number) value).longValue());
            } else {
                statement.bindString(i + 1, value.toString());
            }
        }
        __db.beginTransaction();
        try {
            int count = statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return count;
        } finally {
            __db.endTransaction();
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }

    private Cursor query(String sql, Object... args) {
        List<Object> bound = new ArrayList<>();
        String query = expand(sql, bound, args);
        __db.assertNotSuspendingTransaction();
        return __db.query(new SimpleSQLiteQuery(query, bound.toArray()));
    }

    private List<String> queryStrings(String sql, Object... args) {
        List<String> result = new ArrayList<>();
        try (Cursor cursor = query(sql, args)) {
            while (cursor.moveToNext()) {
                result.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        }
        return result;
    }

    @Override
    public void removeNewsByIds(long channelId, List<String> removeIds) {
        update("DELETE FROM news_list_2 WHERE chl_id = :channelId AND (news_id IN(:removeIds) OR agg_id IN(:removeIds))",
                channelId, removeIds, removeIds);
    }

    @Override
    public int deleteNewsByIds(long[] newsIds) {
        return update("DELETE FROM news_list_2 WHERE id IN(:newsIds)", newsIds);
    }

    @Override
    public void insertRows(List<NewsListItem> newsListItems) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            for (NewsListItem row : newsListItems) {
                ContentValues values = new ContentValues();
                // A row id of 0 is not set yet, so SQLite gives the row the next id.
                if (row.rowId != 0) {
                    values.put("id", row.rowId);
                }
                values.put("agg_id", row.aggId);
                values.put("banner_type", row.bannerType);
                values.put("chl_id", row.chlId);
                values.put("data", row.data);
                values.put("ext_data", row.extData);
                values.put("news_id", row.newsId);
                values.put("news_type", row.newsType);
                values.put("read_status", row.readStatus);
                values.put("up_time", row.upTime);
                values.put("tab", row.tab);
                __db.getOpenHelper().getWritableDatabase().insert("news_list_2", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<NewsListItem> queryRowsByChannel(long channelId) {
        List<NewsListItem> rows = new ArrayList<>();
        try (Cursor cursor = query("SELECT * FROM news_list_2 WHERE chl_id = :channelId", channelId)) {
            while (cursor.moveToNext()) {
                NewsListItem row = new NewsListItem();
                row.rowId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                row.aggId = cursor.getString(cursor.getColumnIndexOrThrow("agg_id"));
                row.bannerType = cursor.getInt(cursor.getColumnIndexOrThrow("banner_type"));
                row.chlId = cursor.getLong(cursor.getColumnIndexOrThrow("chl_id"));
                row.data = cursor.getString(cursor.getColumnIndexOrThrow("data"));
                row.extData = cursor.getString(cursor.getColumnIndexOrThrow("ext_data"));
                row.newsId = cursor.getString(cursor.getColumnIndexOrThrow("news_id"));
                row.newsType = cursor.getInt(cursor.getColumnIndexOrThrow("news_type"));
                row.readStatus = cursor.getInt(cursor.getColumnIndexOrThrow("read_status"));
                row.upTime = cursor.getLong(cursor.getColumnIndexOrThrow("up_time"));
                row.tab = cursor.getLong(cursor.getColumnIndexOrThrow("tab"));
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public void clearAndBatchInsert(List<ItemInfo> itemInfoList, long channelId) {
        __db.beginTransaction();
        try {
            super.clearAndBatchInsert(itemInfoList, channelId);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void demoteBannersExcept(long channelId, String[] excludeNewsIds) {
        update("UPDATE news_list_2 SET banner_type = 2 WHERE chl_id = :channelId AND banner_type = 1 AND news_id NOT IN(:excludeNewsIds)",
                channelId, excludeNewsIds);
    }

    @Override
    public void removeChannelNews(long channelId) {
        update("DELETE FROM news_list_2 WHERE chl_id = :channelId", channelId);
    }

    @Override
    public void removeBannersOfChannel(long channelId) {
        update("DELETE FROM news_list_2 WHERE chl_id = :channelId AND banner_type = 1", channelId);
    }

    @Override
    public void removeChannels(long[] channelIds) {
        update("DELETE FROM news_list_2 WHERE chl_id IN(:channelIds)", channelIds);
    }

    @Override
    public void removeChannelsExcept(long[] channelIds) {
        update("DELETE FROM news_list_2 WHERE chl_id NOT IN(:channelIds)", channelIds);
    }

    @Override
    public List<Long> queryIdsInAggregates(long channelId, String notAggregatedId, List<String> inAggregatedIdList) {
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = query("SELECT id FROM news_list_2 WHERE chl_id = :channelId AND agg_id != :notAggregatedId AND agg_id IN(:inAggregatedIdList)",
                channelId, notAggregatedId, inAggregatedIdList)) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        return ids;
    }

    @Override
    public List<NewsRowIds> queryOldestRows(long channelId, int count) {
        List<NewsRowIds> rows = new ArrayList<>();
        try (Cursor cursor = query("SELECT id, agg_id FROM news_list_2 WHERE chl_id = :channelId ORDER BY up_time ASC, id DESC LIMIT :count",
                channelId, count)) {
            while (cursor.moveToNext()) {
                NewsRowIds row = new NewsRowIds();
                row.rowId = cursor.getLong(0);
                row.aggregateId = cursor.getString(1);
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public void updateNewsContent(long cid, String newsId, String data, long updateTime) {
        update("UPDATE news_list_2 SET data = :data ,up_time = :updateTime WHERE chl_id = :cid AND news_id = :newsId",
                data, updateTime, cid, newsId);
    }

    @Override
    public void setReadStatus(String newsId, int readStatus) {
        update("UPDATE news_list_2 SET read_status = :readStatus WHERE news_id = :newsId", readStatus, newsId);
    }

    @Override
    public void serializeToExt(List<String> articleIdList, List<String> keyList, List<String> valueList) {
        __db.beginTransaction();
        try {
            super.serializeToExt(articleIdList, keyList, valueList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> queryExistingNewsIds(List<String> articleIds) {
        return queryStrings("SELECT news_id FROM news_list_2 WHERE news_id IN(:articleIds)", articleIds);
    }

    @Override
    public List<String> queryExtDataByNewsIds(List<String> articleIds) {
        return queryStrings("SELECT ext_data FROM news_list_2 WHERE news_id IN(:articleIds)", articleIds);
    }

    @Override
    public void updateExtData(String articleId, String extData) {
        update("UPDATE news_list_2 SET ext_data = :extData WHERE news_id = :articleId", extData, articleId);
    }
}
