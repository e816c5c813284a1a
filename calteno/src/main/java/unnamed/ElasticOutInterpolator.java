/*
 * Elastic ease-out: returns 2^(-10t)·sin((t − p/4)·2π/p) + 1 for input t and period p, swinging
 * around 1 with shrinking amplitude.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ElasticOutInterpolator implements Interpolator {
    private static transient IpChange $ipChange;
    public float period;

    public ElasticOutInterpolator(float f) {
        this.period = f;
    }

    @Override
    public float getInterpolation(float f) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9167")) {
            return (Float) change.ipc$dispatch("9167", new Object[]{this, f});
        }
        // E.g. t = 0 gives sin(−π/2) + 1 = 0, and t = 1 gives 1 within about 0.001.
        return (float) ((Math.pow(2.0d, (double) (-10.0f * f)) * Math.sin((((double) (f - (this.period / 4.0f))) * 6.283185307179586d) / ((double) this.period))) + 1.0d);
    }
}
