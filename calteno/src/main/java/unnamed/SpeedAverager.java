/*
 * Estimates a per-second rate from successive cumulative counts. update turns the change since the
 * last call into a speed and pushes it to the front of samples. average sums the newest three
 * samples, then discards all samples.
 */
package unnamed;

import android.os.SystemClock;

import java.util.LinkedList;

public class SpeedAverager {
    public int lastCount;
    public long lastUpdateMillis;
    public final LinkedList<Integer> samples = new LinkedList<>();

    public SpeedAverager() {
    }

    public int averageAndClear(int maxSamples) {
        int n = Math.min(maxSamples, this.samples.size());
        int count = 0;
        int index = 0;
        while (index < n) {
            count += ((Integer) this.samples.get(index)).intValue();
            index++;
        }
        this.samples.clear();
        // Divides by maxSamples, not by the number of samples summed, so missing samples lower the
        // result. For example, samples 300 and 600 with maxSamples 3 give 900 / 3 = 300. A
        // maxSamples of 0 throws ArithmeticException.
        return count / maxSamples;
    }

    public int average() {
        return averageAndClear(3);
    }

    // 根据与上次记录值的差计算每秒速度，并记录为最新样本
    public void update(int delta) {
        long now = SystemClock.uptimeMillis();
        long ms = now - this.lastUpdateMillis;
        if (ms > 0) {
            // For example, lastCount 1000, a new count of 1500 and 250 ms give 500 * 1000 / 250 =
            // 2000 per second. Calls within the same millisecond add no sample but still move the
            // baseline.
            int speed = (int) ((delta - this.lastCount) * 1000 / ms);
            this.samples.addFirst(Integer.valueOf(speed));
        }
        this.lastUpdateMillis = now;
        this.lastCount = delta;
    }
}
