package unnamed;

import android.os.SystemClock;

/**
 * The clock of the boot operation data: its init task starts it, and the splash page handler
 * reads how long it has run (0 before it started) to tell whether the splash was blocked longer.
 */
public class TimeProvider2 {
    private static final TimeProvider2 INSTANCE = new TimeProvider2();
    private volatile long startTime;

    public static TimeProvider2 getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public long now() {
        return startTime == 0 ? 0 : SystemClock.elapsedRealtime() - startTime;
    }
}
