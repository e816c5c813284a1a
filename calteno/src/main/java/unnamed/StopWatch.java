package unnamed;

import android.os.SystemClock;

/**
 * Measures the milliseconds since start().
 */
public class StopWatch {
    private long startTick;

    public void start() {
        startTick = SystemClock.elapsedRealtime();
    }

    public void stop() {
        startTick = 0;
    }

    public boolean isStarted() {
        return startTick != 0;
    }

    public long elapsed() {
        return SystemClock.elapsedRealtime() - startTick;
    }
}
