/*
 * Decides whether to keep an event sampled at rate d. While NetworkContext is enabled every call
 * returns true. Otherwise rates 0 and 1 are exact, and any other rate is compared with one random
 * draw made per process on first use, so repeated calls agree for the same d.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SamplingGate {
    private static transient IpChange $ipChange;
    /**
     * Double.MIN_VALUE serves as the "not drawn yet" marker, so the draw happens once and then
     * sticks.
     */
    public static double randomThreshold = Double.MIN_VALUE;

    public static boolean shouldSample(double d) {
        IpChange ipChange = $ipChange;
        boolean z = true;
        if (AndroidInstantRuntime.support(ipChange, "14133")) {
            return ((Boolean) ipChange.ipc$dispatch("14133", new Object[]{new Double(d)})).booleanValue();
        }
        if (!NetworkContext.getInstance().isEnabled()) {
            if (d == 0.0d) {
                return false;
            }
            if (d == 1.0d) {
                return true;
            }
            if (randomThreshold == Double.MIN_VALUE) {
                randomThreshold = Math.random();
            }
            // Example: with a threshold of 0.3, d=0.5 gives true and d=0.2 gives false. A
            // threshold exactly equal to d counts as sampled.
            if (randomThreshold > d) {
                z = false;
            }
            return z;
        }
        return true;
    }
}
