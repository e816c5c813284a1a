/*
 * Room DAO for per-article read status rows in read_status, keyed by aid. insertReadStatus acts as
 * an upsert. It looks the row up, then either inserts a new entity or updates the found one, and
 * asserts that a row was written. queryReadStatus runs one lookup per id and reports missing rows
 * as 0. deleteReadStatusItems removes rows by a read_time cutoff.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.calteno.open.feeds.model.database.dao.IReadStatusDao;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Dao
public abstract class ReadStatusDao implements IReadStatusDao {

    @Query("SELECT * FROM read_status WHERE aid = :articleId LIMIT 1")
    public abstract ReadStatusEntity2 findByArticleId(String articleId);

    @Query("SELECT readed_status FROM read_status WHERE aid = :articleId LIMIT 1")
    public abstract Integer getReadedStatus(String articleId);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int updateStatus(ReadStatusEntity2 readStatus);

    /**
     * The cutoff is inclusive: a row whose read_time equals time is deleted too.
     */
    @Query("DELETE FROM read_status WHERE read_time <= :time")
    public abstract void deleteOlderThan(long time);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insertStatus(ReadStatusEntity2 readStatus);

    @Override
    public void deleteReadStatusItems(long time) {
        deleteOlderThan(time);
    }

    @Override
    public void insertReadStatus(String articleId, int readedStatus, long readTime){
        final ReadStatusEntity2 readStatusEntity = findByArticleId(articleId);

        // Holds the new row id from an insert or the updated row count from an update. Both are
        // above zero on success, which the final assert checks.
        final long result;

        if (readStatusEntity == null) {
            final ReadStatusEntity2 newRead = new ReadStatusEntity2();
            newRead.aid = articleId;
            newRead.readedStatus = readedStatus;
            newRead.readTime = readTime;

            result = insertStatus(newRead);
        } else {
            readStatusEntity.readedStatus = readedStatus;
            readStatusEntity.readTime = readTime;

            result = updateStatus(readStatusEntity);
        }

        AssertUtil.assertTrue(result > 0);
    }

    /**
     * Returns null, not an empty map, for a null or empty list. Duplicate ids collapse into one
     * key. Missing rows map to 0, e.g. ids [a, b] with only a stored as 1 give {a=1, b=0}.
     */
    @Override
    public Map<String, Integer> queryReadStatus(@Nullable List<String> articleIdList) {
        if (articleIdList != null &&
                !articleIdList.isEmpty()) {
            List<Integer> result = new ArrayList<>();

            for (String articleId : articleIdList) {
                Integer status = getReadedStatus(articleId);
                result.add(status == null ? 0 : status);
            }

            Map<String, Integer> map = new HashMap<>();
            // result has one entry per id in list order, so index i pairs each id with its own
            // status.
            for (int i = 0; i < articleIdList.size(); ++i) {
                map.put(articleIdList.get(i), result.get(i));
            }

            return map;
        }
        return null;
    }

}
