package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calteno.open.foundation.utils.log.RemoteLogger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmasHaInitTaskTest {
    private final RemoteLogger.ILogger before = RemoteLogger.logger;

    @After
    public void tearDown() {
        RemoteLogger.logger = before;
    }

    @Test
    public void afterTheTaskTheRemoteLogKeepsTheRecentLinesForACrash() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        EmasHaInitTask task = new EmasHaInitTask();
        task.setApplication(app);
        task.run();

        RemoteLogger.error("feed", "load", "request timed out");

        String recent = ((TlogTracker) TrackerLogger2.adapter).logQueue.dump();
        assertTrue(recent, recent.contains("request timed out"));
    }
}
