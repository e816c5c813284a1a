/*
 * Tracker that runs trackEvent on TaskExecutor threads and, on construction, may start one shared
 * scheduled executor that calls the session's checkSession at a fixed rate.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SessionHeartbeat extends TrackerBase {
    public static final String TAG = "a";
    public static ScheduledExecutorService checkExecutor;

    public SessionHeartbeat(TrackerBase.Builder builder) {
        super(builder);
        TaskExecutor.setThreadCount(this.threadCount);
        startSessionCheck();
    }

    @Override
    public void trackEvent(final TrackerEvent event, final boolean flag) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The qualified super call runs the base tracking on the executor thread.
                SessionHeartbeat.super.trackEvent(event, flag);
            }
        });
    }

    public void startSessionCheck() {
        // checkExecutor is static, so while it is non-null no further scheduler is started by any
        // instance.
        if (checkExecutor == null && sessionCheckEnabled) {
            TrackerLogger.log(TAG, "Session checking has been resumed.");
            final TrackerSession checker = session;
            ScheduledExecutorService scheduledExecutorService = checkExecutor = Executors.newSingleThreadScheduledExecutor();
            final Runnable checkTask = new Runnable() {
                @Override
                public void run() {
                    checker.checkSession();
                }
            };
            long interval = this.sessionCheckInterval;
            // The first check runs one interval after scheduling, then once per interval.
            scheduledExecutorService.scheduleAtFixedRate(checkTask, interval, interval, sessionCheckTimeUnit);
        }
    }
}
