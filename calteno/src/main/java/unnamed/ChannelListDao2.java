/*
 * Stores feed channel items in the SQLite table channel_list through IDatabase, with one row per
 * channel and columns cid, tab, data, ext, channel_order and refresh_time. Row writes go through
 * the INSERT OR REPLACE statement from buildInsertSql, filled by bindChannelItem, so whole rows
 * are rewritten; only updateChannelArticlesRefreshTime runs a plain UPDATE. Reads rebuild a
 * ChannelItem with readChannelItem. The interface methods that touch the database fail on the main
 * thread, and most of them swallow errors, returning 0 or null instead.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.base.database.IDatabase;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The SQL in this class names channel_list directly; the constructor's tableName is only passed on
 * to BaseDao2.
 */
public class ChannelListDao2 extends BaseDao2 implements IChannelListDao {
    public ChannelListDao2(String tableName) {
        super(tableName, ChannelListTable.class);
    }

    @Override
    public void clearAndBatchInsert(List<ChannelItem> channelItems) {
        // A null or empty list returns before the transaction, so it leaves the stored rows in
        // place rather than clearing them.
        if (channelItems == null || channelItems.size() <= 0) {
            return;
        }

        AssertUtil.failIfMainThread();

        IDatabase database = this.database;
        ISQLiteStatement sqLiteStatement = null;
        try {
            // Clearing and inserting share one transaction, and setTransactionSuccessful is
            // reached only when both finish. Any exception skips it, so endTransaction rolls back
            // and the old rows stay. The caller is never told of the failure.
            database.beginTransaction();
            clearTable();
            sqLiteStatement = insertChannels(channelItems);
            database.setTransactionSuccessful();
        } catch (Exception err) {
            // ignore
        } finally {
            try {
                // insertChannels returns its statement still open, so it is closed here before the
                // transaction ends. If insertChannels threw, it has already closed the statement
                // and this local is still null.
                DatabaseErrors.closeStatement(sqLiteStatement);
                database.endTransaction();
            } catch (Exception err) {
                // ignore
            }
        }
    }

    /**
     * One compiled statement is reused for every item, and each pass rebinds all six parameters,
     * so no value carries over from the row before. Because of OR REPLACE, two items with the same
     * id leave only the later one. On success the caller must close the returned statement; on
     * failure it is closed here and the error is rethrown.
     */
    public final ISQLiteStatement insertChannels(List<ChannelItem> channelItems) {
        String sql = buildInsertSql();
        ISQLiteStatement sqLiteStatement = database.compileStatement(sql);
        try {
            for (int i = 0; i < channelItems.size(); i++) {
                ChannelItem item = channelItems.get(i);
                bindChannelItem(sqLiteStatement, item);
                sqLiteStatement.execute();
            }
        } catch (Throwable e) {
            DatabaseErrors.closeStatement(sqLiteStatement);
            throw e;
        }
        return sqLiteStatement;
    }

    /**
     * Indexes 1 to 6 follow the column order in buildInsertSql (cid, tab, data, ext,
     * channel_order, refresh_time), so changing one means changing the other.
     */
    public final void bindChannelItem(ISQLiteStatement sqLiteStatement, ChannelItem item) {
        sqLiteStatement.bindLong(1, item.id);
        sqLiteStatement.bindString(2, String.valueOf(item.reco_channel));
        sqLiteStatement.bindString(3, item.serializeTo().toString());
        sqLiteStatement.bindString(4, item.parseExt().toString());
        sqLiteStatement.bindLong(5, item.localInfo.order);
        sqLiteStatement.bindLong(6, item.localInfo.refresh_time);
    }

    /**
     * A null where clause deletes every row.
     */
    public final void clearTable() {
        database.delete("channel_list", null, null);
    }

    /**
     * Reads only the data, channel_order and refresh_time columns, so cid, tab and ext are not
     * read back. getColumnIndex needs these columns in the cursor, which is why both callers query
     * with a null column list.
     */
    public final ChannelItem readChannelItem(Cursor cursor) {
        ChannelItem item = new ChannelItem();
        item.parseFrom(JsonUtils2.parseJsonObject(cursor.getString(cursor.getColumnIndex("data"))));
        item.setOrder(cursor.getInt(cursor.getColumnIndex("channel_order")));
        item.setRefresh_time(cursor.getLong(cursor.getColumnIndex("refresh_time")));
        return item;
    }

    /**
     * Compiles a new statement on every call and returns it open for the caller to close; on
     * failure it is closed here before the error is rethrown.
     */
    public final ISQLiteStatement insertChannelItem(ChannelItem channelItem) {
        String sql = buildInsertSql();
        ISQLiteStatement sqLiteStatement = database.compileStatement(sql);
        try {
            bindChannelItem(sqLiteStatement, channelItem);
            sqLiteStatement.execute();
        } catch (Throwable e) {
            DatabaseErrors.closeStatement(sqLiteStatement);
            throw e;
        }
        return sqLiteStatement;
    }

    /**
     * Matches cid against requestKey passed as text, so 42 becomes the argument "42", and returns
     * that row's refresh_time. No match, a null cursor or any error all give 0, so a missing row
     * cannot be told apart from a stored time of 0.
     */
    @Override
    public long queryChannelArticlesRefreshTime(long requestKey) {
        AssertUtil.failIfMainThread();
        Cursor cursor = null;
        try {
            cursor = database.query("channel_list", new String[]{"refresh_time"}, "cid = ?", new String[]{String.valueOf(requestKey)}, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        } catch (Throwable e) {
            // ignore
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Always returns 0 without reading the table.
     */
    @Override
    public long querySubChannelArticlesRefreshTime(long requestKey, long subchannelId) {
        return 0;
    }

    /**
     * Returns every row ordered by channel_order, smallest first. An empty table or any error
     * gives null, not an empty list.
     */
    @Override
    public List<ChannelItem> queryChannelList() {
        AssertUtil.failIfMainThread();
        Cursor cursor = null;
        try {
            cursor = database.query("channel_list", null, null, null, null, null,
                    "channel_order ASC");
            if (cursor != null && cursor.getCount() != 0) {
                ArrayList<ChannelItem> resultList = new ArrayList<>();
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    ChannelItem item = readChannelItem(cursor);
                    resultList.add(item);
                    cursor.moveToNext();
                }
                return resultList;
            }
        } catch (Throwable e) {
            // ignore
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Changes refresh_time only on a row that already exists. If no row has this cid, nothing is
     * inserted. Errors are ignored.
     */
    @Override
    public void updateChannelArticlesRefreshTime(long requestKey, long time) {
        AssertUtil.failIfMainThread();
        try {
            ContentValues cv = new ContentValues();
            cv.put("refresh_time", time);
            database.update("channel_list", cv, "cid = ?", new String[]{String.valueOf(requestKey)});
        } catch (Throwable e) {
            // ignore
        }
    }

    @Override
    public void updateSubChannelArticlesRefreshTime(long mainChannelId, long subchannelId, long requestTime) {

    }

    /**
     * Through INSERT OR REPLACE, a new id adds a row and a stored id has its whole row rewritten
     * from this item, including order and refresh time. Errors are logged, not thrown.
     */
    @Override
    public void updateChannelItem(ChannelItem channelItem) {
        if (channelItem == null) {
            return;
        }

        AssertUtil.failIfMainThread();

        ISQLiteStatement sqLiteStatement = null;
        try {
            sqLiteStatement = insertChannelItem(channelItem);
        } catch (Throwable e) {
            logError("updateChannelItem", e);
        } finally {
            DatabaseErrors.closeStatement(sqLiteStatement);
        }
    }

    /**
     * Writes nothing when no row is stored for the item's id.
     */
    @Override
    public void updateCurrentSelectedSubChannel(ChannelItem channelItem) {
        if (channelItem == null) {
            return;
        }

        AssertUtil.failIfMainThread();

        Cursor cursor = null;
        ISQLiteStatement sqLiteStatement = null;
        try {
            cursor = database.query("channel_list", null, "cid = ?",
                    new String[]{String.valueOf(channelItem.id)}, null, null, null);
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                // Copy the selected sub channel onto the stored row and rewrite it
                ChannelItem existing = readChannelItem(cursor);
                existing.setCurrentChannelId(channelItem.getCurrentChannelId());
                existing.setCurrentChannelName(channelItem.getCurrentChannelName());
                // Since existing was read from the table, the rewritten row keeps the stored
                // channel_order and refresh_time; only the sub channel id and name come from the
                // argument.
                sqLiteStatement = insertChannelItem(existing);
            }
        } catch (Throwable e) {
            logError("updateCurrentSelectedSubChannel", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            DatabaseErrors.closeStatement(sqLiteStatement);
        }
    }

    @Override
    public void cleanChannelArticlesRefreshTime() {

    }

    /**
     * OR REPLACE is SQLite's conflict rule: a row that would break a unique or primary key
     * constraint deletes the conflicting row and takes its place.
     */
    public final String buildInsertSql() {
        return "INSERT OR REPLACE INTO channel_list(cid,tab,data,ext,channel_order,refresh_time) values(?,?,?,?,?,?)";
    }
}
