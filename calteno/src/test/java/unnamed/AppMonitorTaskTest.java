package unnamed;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.calteno.open.framework.log.ITOCTrackerAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppMonitorTaskTest {
    private final List<String> reports = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() {
        TrackerLogger2.adapter = null;
    }

    @Test
    public void comingToTheForegroundAndLeavingItAreReportedAsSuch() {
        Application app = RuntimeEnvironment.getApplication();
        TrackerLogger2.setAdapter(new ITOCTrackerAdapter() {
            @Override
            public void doTrace(int level, String module, String tag, String message) {
                reports.add(message);
            }

            @Override
            public void doUpload(String module, String message) {
            }
        });
        AppMonitorTask task = new AppMonitorTask();
        task.setApplication(app);
        task.execute();

        reports.clear();
        TopActivityTracker.setStartedCount(0); // no activity that an earlier test left started
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        String shown = String.valueOf(reports);
        assertTrue(shown, shown.contains("\"type\":\"foreground\"") && !shown.contains("\"type\":\"background\""));
        reports.clear();
        page.pause().stop();
        String left = String.valueOf(reports);
        assertTrue(left, left.contains("\"type\":\"background\"") && !left.contains("\"type\":\"foreground\""));
    }
}
