package unnamed;

import android.os.SystemClock;

/**
 * Measures how long the Flutter engine takes to start: start and stop bound the span, flush logs
 * it once, or that it was never measured.
 */
public class PerformanceTimer {
    public static final String TAG = "PerformanceTimer";
    private long startTime = -1;
    private long duration = -1;

    public void start() {
        startTime = SystemClock.elapsedRealtime();
        duration = -1;
    }

    public void stop() {
        if (startTime >= 0) {
            duration = SystemClock.elapsedRealtime() - startTime;
        }
        flush();
    }

    public void flush() {
        Logger4.log(TAG, duration >= 0 ? "flutter engine start cost=" + duration + "ms" : "flutter engine not started");
        startTime = -1;
        duration = -1;
    }
}
