package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.net.NetworkStateChangeReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PositiveUploadLogTaskTest {
    private final RemoteLogger.ILogger before = RemoteLogger.logger;

    @After
    public void tearDown() {
        RemoteLogger.logger = before;
    }

    @Test
    public void afterTheTaskEachNetworkChangeIsWrittenToTheRemoteLogOnce() {
        List<String> written = new ArrayList<>();
        RemoteLogger.setLogger(new RemoteLogger.ILogger() {
            @Override
            public void log(int level, String event, String action, String message) {
                written.add(event + "/" + action + ": " + message);
            }

            @Override
            public String getStackTraceString(Throwable th) {
                return "";
            }
        });
        PositiveUploadLogTask task = new PositiveUploadLogTask();
        task.setApplication(RuntimeEnvironment.getApplication());
        task.run();
        // A second start, as after a restart of the graph, does not register the collector twice.
        task.run();

        NetworkStateChangeReceiver.getInstance().notifyStateChanged();

        List<String> cases = new ArrayList<>();
        for (String line : written) {
            if (line.startsWith("network_case/")) {
                cases.add(line);
            }
        }
        assertEquals(1, cases.size());
        assertTrue(cases.get(0), cases.get(0).startsWith("network_case/onStateChanged: isWifi = "));
    }
}
