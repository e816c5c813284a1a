package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.bee.DBManager;
import com.calteno.open.feeds.model.database.dao.IReadStatusDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Read statuses are kept seven days: saving one first drops those read before that, with read times
 * counted in seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadStatusRepositoryTest {

    @Test
    public void savingDropsStatusesOlderThanSevenDays() {
        List<Long> deletedBefore = new ArrayList<>();
        List<Long> savedAt = new ArrayList<>();
        IReadStatusDao dao = new IReadStatusDao() {
            @Override
            public void insertReadStatus(String cmsId, int readStatus, long saveTime) {
                savedAt.add(saveTime);
            }

            @Override
            public Map<String, Integer> queryReadStatus(List<String> ids) {
                return Collections.singletonMap(ids.get(0), 1);
            }

            @Override
            public void deleteReadStatusItems(long time) {
                deletedBefore.add(time);
            }
        };
        ReadStatusRepositoryImpl repository = new ReadStatusRepositoryImpl(dao);
        long now = System.currentTimeMillis() / 1000;
        repository.saveReadStatus("a1", 1);

        assertTrue(Math.abs(savedAt.get(0) - now) <= 1);
        assertEquals(7 * 24 * 60 * 60, savedAt.get(0) - deletedBefore.get(0));

        List<Map<String, Integer>> results = new ArrayList<>();
        repository.readArticlesReadStatus(Collections.singletonList("a1"), results::add);
        repository.readArticlesReadStatus(Collections.emptyList(), results::add);
        assertEquals(Integer.valueOf(1), results.get(0).get("a1"));
        assertNull(results.get(1));
    }

    @Test
    public void theDaoReadsBackTheStatusStoredForAnArticle() {
        InitBeeDbTask task = new InitBeeDbTask();
        task.setApplication(RuntimeEnvironment.getApplication());
        task.execute();
        // The table as the feeds' Room database declares it: the row id comes first.
        DBManager.getInstance().execRaw("read_status_db", "CREATE TABLE IF NOT EXISTS `read_status` (`id` INTEGER PRIMARY KEY"
                + " AUTOINCREMENT NOT NULL, `aid` TEXT, `readed_status` INTEGER NOT NULL, `read_time` INTEGER NOT NULL, `ext_data` TEXT)");
        ReadStatusDaoImpl dao = new ReadStatusDaoImpl("read_status_db");
        dao.insertReadStatus("a1", 2, 100);

        assertEquals(Collections.singletonMap("a1", 2), dao.queryReadStatus(Collections.singletonList("a1")));
    }
}
