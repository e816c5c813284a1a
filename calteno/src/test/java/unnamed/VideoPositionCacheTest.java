package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.open.database.CommonDatabase;
import com.calteno.open.database.CommonDbManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoPositionCacheTest {
    private final VideoPositionCache cache = new VideoPositionCache();

    @After
    public void tearDown() {
        CommonDbManager.getInstance().unregisterServiceFactories();
        if (CommonDatabase.getInstance() != null) {
            CommonDatabase.getInstance().close();
        }
    }

    @Test
    public void aSavedPlayPositionIsRestoredAndRemoved() {
        // What CommonDbManager.initialize does, again here: the manager keeps its first start for the JVM.
        CommonDatabase.init(RuntimeEnvironment.getApplication(), false);
        CommonDbManager.getInstance().registerServiceFactories();

        cache.saveIntData("video-1", 5000);
        assertEquals(Integer.valueOf(5000), UrlCodeCache.getCachedValue("video-1"));
        assertEquals(5000, queryUntil("video-1", 5000));

        cache.removeData("video-1");
        assertNull(UrlCodeCache.getCachedValue("video-1"));
        assertEquals(0, queryUntil("video-1", 0));
    }

    @Test
    public void withoutTheHistoryTableAPlayStartsFromZero() {
        // No service factories are registered, so there is no VideoHistoryDao.
        assertEquals(0, queryUntil("video-2", 0));
    }

    /** Asks the table until it answers the expected position (the writes run on their own thread). */
    private int queryUntil(String key, int expected) {
        int[] answer = {-1};
        long end = System.currentTimeMillis() + 5000;
        do {
            answer[0] = -1;
            cache.queryIntData(key, (k, position) -> answer[0] = position);
            long wait = System.currentTimeMillis() + 1000;
            while (answer[0] == -1 && System.currentTimeMillis() < wait) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
        } while (answer[0] != expected && System.currentTimeMillis() < end && sleep());
        return answer[0];
    }

    private static boolean sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return true;
    }
}
