/*
 * Reads and writes per-article read status through the DAO passed to the constructor. A read sends
 * the whole id list to the DAO in one query and hands the resulting map to the callback. A save
 * first deletes entries older than seven days and then inserts the new status, stamped with the
 * current time in seconds.
 */
package unnamed;

import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feeds.model.database.dao.IReadStatusDao;
import com.calteno.open.feeds.model.database.manager.api.IReadStatusRepository;

import java.util.List;
import java.util.Map;

public class ReadStatusRepositoryImpl implements IReadStatusRepository {

    public IReadStatusDao readStatusDao;
    public static final String TAG = "eb1";

    public ReadStatusRepositoryImpl(IReadStatusDao readStatusDao) {
        this.readStatusDao = readStatusDao;
    }

    @Override
    public void readArticlesReadStatus(List<String> articleIds, DataCallback<Map<String, Integer>> dataCallback) {
        // A null or empty id list never reaches the DAO; the callback gets null rather than an
        // empty map, and a warning is logged.
        if (articleIds != null && articleIds.size() > 0) {
            dataCallback.onDataCallback(readStatusDao.queryReadStatus(articleIds));
        } else {
            dataCallback.onDataCallback(null);
            AppLogger.warn(TAG, "Not found read status from data base!!!");
        }
    }

    @Override
    public void saveReadStatus(String articleId, int readStatus) {
        // 7 * 24 * 60 * 60 = 604800, seven days counted in seconds, as the read times are.
        long expirePeriod = 7 * 24 * 60 * 60;
        // Drop items older than the expire period before inserting the new one
        readStatusDao.deleteReadStatusItems(TimeUtils.currentTimeMillis() / 1000 - expirePeriod);
        // The time is divided by 1000 so the stored stamp is in the same seconds unit as the
        // deletion cutoff above.
        readStatusDao.insertReadStatus(articleId, readStatus, TimeUtils.currentTimeMillis() / 1000);
    }
}
