package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.calteno.open.framework.log.ITOCTrackerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrackerLogger2Test {
    private final List<String> traces = new ArrayList<>();

    @After
    public void tearDown() {
        TrackerLogger2.adapter = null;
    }

    @Test
    public void builtLogReachesTheAdapterOnceWithItsDetail() {
        TrackerLogger2.setAdapter(new ITOCTrackerAdapter() {
            @Override
            public void doTrace(int level, String module, String tag, String message) {
                traces.add(level + "|" + module + "|" + tag + "|" + message);
            }

            @Override
            public void doUpload(String module, String message) {
            }
        });
        TrackerLogger2.LogBuilder builder = TrackerLogger2.error("share", "share").errorCode("-1").message("share failure");
        builder.commit();

        assertEquals(1, traces.size());
        String trace = traces.get(0);
        assertTrue(trace, trace.startsWith(Log.ERROR + "|share|share|{"));
        assertTrue(trace, trace.contains("\"code\":\"-1\"") && trace.contains("\"msg\":\"share failure\""));
    }

    @Test
    public void thePresidentColumnsErrorAndInfoAreTracedAtTheirLevels() {
        TrackerLogger2.setAdapter(new ITOCTrackerAdapter() {
            @Override
            public void doTrace(int level, String module, String tag, String message) {
                traces.add(level + "|" + module + "|" + tag);
            }

            @Override
            public void doUpload(String module, String message) {
            }
        });
        PresidentLogger.logError("learning_channel", "load failed");
        PresidentLogger.logInfo("learning_channel", "article has no calendar");

        assertEquals(Arrays.asList(Log.ERROR + "|president|learning_channel", Log.INFO + "|president|learning_channel"), traces);
    }
}
