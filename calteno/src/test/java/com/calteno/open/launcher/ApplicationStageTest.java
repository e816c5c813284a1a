package com.calteno.open.launcher;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.LaunchTimeTracker;
import unnamed.PopLayerPageObserver;
import unnamed.SafeModeManager;
import unnamed.SeerPageWatcher;
import unnamed.StartupLauncher;

/**
 * The application stage of a start after consent, as ApplicationImpl runs it: its tasks that need the main thread run
 * there. Seer starts once a process, so this class runs in a JVM of its own (own-process).
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStageTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theStageSetsUpSafeModeAndSeersPageWatcherOnTheMainThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The pop-up service's tables, as ARouter finds them in the package.
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        RouteTables.load(new ARouter$$Root$$poplayer());
        // The last start crashed once.
        SafeModeManager.putInt(app, "launch_crash_count", 1);

        LaunchTimeTracker tracker = new LaunchTimeTracker();
        tracker.setApplicationStartTime(SystemClock.uptimeMillis());
        new StartupLauncher(app, tracker).runApplicationStage();

        // Seer is up with its page watcher, which reports on the main looper, and the pop layer watches pages with it.
        assertTrue(Seer.getTracker() instanceof Tracker);
        assertSame(Looper.getMainLooper(), SeerPageWatcher.getInstance().delegate.handler.getLooper());
        assertTrue(SeerPageWatcher.getInstance().delegate.observers2.stream().anyMatch(o -> o instanceof PopLayerPageObserver));
        // This start outlives safe mode's window: its crash count goes back to 0.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, SafeModeManager.getSavedInt(app, "launch_crash_count"));
    }
}
