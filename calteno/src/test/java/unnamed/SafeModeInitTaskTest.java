package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import com.calteno.open.foundation.utils.safety.SafeMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SafeModeInitTaskTest {
    private final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
    private final List<Integer> degradedAt = new ArrayList<>();
    private boolean listenerTakesIt;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SafeModeManager.degradeListeners.clear();
        SafeModeManager.registerDegradeListener((context, stats) -> {
            degradedAt.add(stats.crashCount);
            return listenerTakesIt;
        });
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(before);
        SafeModeManager.degradeListeners.clear();
    }

    /** A launch of the process: its safe-mode task runs, then it may crash before the window ends. */
    private void launch(boolean crashes) {
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> { });
        SafeModeInitTask task = new SafeModeInitTask();
        task.setApplication(app);
        task.run();
        if (crashes) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("crash at start"));
        }
    }

    @Test
    public void crashesAtStartLeadToMediumThenSeriousSafeModeOnTheNextLaunch() {
        listenerTakesIt = true;
        launch(true);
        launch(true);
        launch(true);
        assertEquals("medium level notified once, with two crashes counted", List.of(2), degradedAt);

        launch(false);

        assertEquals(List.of(2, 3), degradedAt);
        SharedPreferences prefs = SafeModeManager.getPrefs(app);
        assertEquals(0, prefs.getInt("launch_crash_count", -1));
        CrashStats record = CrashStats.parse(prefs.getString("occur_safe_mode", null));
        assertEquals(SafeMode.SERIOUS, record.getMode());
        assertEquals(3, record.crashCount);
    }

    @Test
    public void aSeriousCrashLoopThatNoListenerTakesClearsTheCaches() throws Exception {
        File cached = new File(app.getCacheDir(), "stale.bin");
        assertTrue(cached.createNewFile());
        SafeModeManager.putInt(app, "launch_crash_count", 3);

        launch(false);

        assertEquals(List.of(3), degradedAt);
        assertFalse(cached.exists());
        assertFalse(new File(app.getFilesDir(), "delete_doing").exists());
    }
}
