/*
 * Room data-access object that stores feed channels as rows of channel_list and converts between
 * ChannelItem and ChannelRecord. Writes go through toEntity, which keeps the item's serialized
 * JSON plus its order, its refresh time and the current app version code. Reads go through
 * toChannelItem, which rebuilds the item from that JSON. The version code stamped on each row
 * gates refresh times: queryRefreshTime matches only rows whose refresh_vc equals the current
 * code, and toChannelItem resets the refresh time of rows from older versions to zero. Sub-channel
 * refresh times are not stored, and their query returns 0.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemEx;
import com.calteno.open.feeds.model.database.dao.IChannelListDao;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ChannelListDao implements IChannelListDao {

    @Insert
    public abstract void insertAll(List<ChannelRecord> records);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertOrReplace(ChannelRecord record);

    @Query("DELETE FROM channel_list")
    public abstract int deleteAll();

    @Query("SELECT * FROM channel_list ORDER BY channel_order ASC")
    public abstract List<ChannelRecord> findAll();

    /**
     * Matches a row only when it was stamped with the given version code, so a time saved under
     * another version is not returned.
     */
    @Query("SELECT refresh_time FROM channel_list WHERE cid = :channelId AND refresh_vc = :vc")
    public abstract long queryRefreshTime(long channelId, int vc);

    @Query("UPDATE channel_list SET refresh_time = :time, refresh_vc = :vc WHERE cid = :channelId")
    public abstract int updateRefreshTime(long channelId, long time, int vc);

    @Query("UPDATE channel_list SET refresh_time = 0")
    public abstract int clearRefreshTime();

    @Query("SELECT * FROM channel_list WHERE cid = :channelId")
    public abstract ChannelRecord findById(long channelId);

    @Transaction
    public void replaceAll(List<ChannelRecord> records) {
        deleteAll();
        insertAll(records);
    }

    /**
     * data holds the item's serialized JSON, which toChannelItem later parses back; refreshVc is
     * always the running version. item.localInfo is dereferenced without a check, so it must be
     * set.
     */
    public final ChannelRecord toEntity(@NonNull ChannelItem item) {
        ChannelRecord record = new ChannelRecord();
        record.cid = item.id;
        record.tab = String.valueOf(item.reco_channel);
        record.data = item.serializeTo().toString();
        record.ext = item.parseExt().toString();
        ChannelItemEx ex = item.localInfo;
        record.channelOrder = ex.order;
        record.refreshTime = ex.refresh_time;
        record.refreshVc = AppVersionUtil.getVersionCode();
        return record;
    }

    @Override
    public void cleanChannelArticlesRefreshTime() {
        clearRefreshTime();
    }

    @Override
    public void clearAndBatchInsert(@Nullable List<ChannelItem> itemList) {
        List<ChannelRecord> list = new ArrayList<>();
        if (itemList != null) {
            for (ChannelItem item : itemList) {
                ChannelRecord record = toEntity(item);
                if (record != null) {
                    list.add(record);
                }
            }
        }

        replaceAll(list);
    }

    /**
     * Order is narrowed from long to int when it is copied back.
     */
    public final ChannelItem toChannelItem(@NonNull ChannelRecord record) {
        ChannelItem item = new ChannelItem();
        item.parseFrom(JsonUtils.parseJsonObject(record.data));
        item.setOrder((int) record.channelOrder);
        // refresh time is only valid for the current version
        if (record.refreshVc >= AppVersionUtil.getVersionCode()) {
            item.setRefresh_time(record.refreshTime);
        } else {
            item.setRefresh_time(0L);
        }
        return item;
    }

    @Override
    public long querySubChannelArticlesRefreshTime(long channelId, long subChannelId) {
        return 0;
    }

    @Override
    public long queryChannelArticlesRefreshTime(long channelId) {
        // Uses the current version code, so the lookup misses after an app upgrade until the time
        // is written again.
        return queryRefreshTime(channelId, AppVersionUtil.getVersionCode());
    }

    @Override
    public List<ChannelItem> queryChannelList() {
        // Stays null rather than empty when the table has no rows, so callers must handle null.
        List<ChannelItem> result = null;
        List<ChannelRecord> recordList = findAll();
        if (recordList != null && !recordList.isEmpty()) {
            result = new ArrayList<>();
            for (ChannelRecord record : recordList) {
                ChannelItem item = toChannelItem(record);
                if (item != null) {
                    result.add(item);
                }
            }
        }

        return result;
    }

    @Override
    public void updateChannelArticlesRefreshTime(long channelId, long time) {
        // Restamps refresh_vc with the current version so the next queryChannelArticlesRefreshTime
        // matches; if no row has this cid, nothing is updated.
        updateRefreshTime(channelId, time, AppVersionUtil.getVersionCode());
    }

    @Override
    public void updateSubChannelArticlesRefreshTime(long channelId, long subChannelId, long time) {
    }

    @Override
    public void updateChannelItem(ChannelItem item) {
        AssertUtil.failIfMainThread();
        ChannelRecord record = toEntity(item);
        // insertOrReplace uses REPLACE, so a conflicting row is overwritten instead of raising an
        // error.
        insertOrReplace(record);
    }

    @Override
    public void updateCurrentSelectedSubChannel(@NonNull ChannelItem item) {
        AssertUtil.failIfMainThread();
        // Does nothing when the channel has no stored row. Otherwise the stored row is
        // round-tripped through toChannelItem so that only the current sub-channel id and name
        // change, and the rewrite restamps refreshVc with the running version.
        ChannelRecord localItem = findById(item.id);
        if (localItem == null) {
            return;
        }
        ChannelItem channelItem = toChannelItem(localItem);
        channelItem.setCurrentChannelId(item.getCurrentChannelId());
        channelItem.setCurrentChannelName(item.getCurrentChannelName());

        ChannelRecord updateRecord = toEntity(channelItem);
        insertOrReplace(updateRecord);
    }
}
