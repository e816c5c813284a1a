/*
 * Sends state events to the monitoring service, always under the category "encrypt" and the type
 * "state". Each public report method builds a string map of fields and passes it to reportMonitor.
 * When no activity is on the tracked stack, the send is postponed by five seconds instead.
 */
package unnamed;

import com.calteno.open.base.service.ISeerService;

import java.util.HashMap;
import java.util.Map;

public class SeerReporter {
    public static void reportState(final String errorCatch, final String msg) {
        Map<String, String> state = new HashMap<String, String>();
        state.put("state", errorCatch);
        state.put("msg", msg);
        reportMonitor(state);
    }

    public static void reportKeyState(final String key, final String errorCatch) {
        Map<String, String> state = new HashMap<String, String>();
        state.put("state", errorCatch);
        state.put("key", key);
        reportMonitor(state);
    }

    public static void reportMonitor(final Map<String, String> data) {
        // No activity yet: postpone the report
        if (TopActivityTracker.getActivityStack().empty()) {
            // The map is captured by the runnable and sent as it is when the delay runs out.
            ThreadManager.postToDelayed(0, new Runnable() {
                @Override
                public void run() {
                    // The numeric measures map is always empty; only the string fields carry data.
                    ServiceManager2.getService(ISeerService.class).monitor("encrypt", "state", data, new HashMap<String, Double>());
                }
            }, 5000L);
        } else {
            ServiceManager2.getService(ISeerService.class).monitor("encrypt", "state", data, new HashMap<String, Double>());
        }
    }

    /**
     * sdk init error report.
     */
    public static void reportInitError(String msg) {
        Map<String, String> state = new HashMap<>();
        state.put("state", "init_error");
        state.put("msg", msg);
        reportMonitor(state);

    }
}
