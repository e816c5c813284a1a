/*
 * Keeps up to ten recent latency samples in arrival order and reduces them to a linearly weighted
 * mean; maxWithEstimate returns whichever of the caller's value and that mean is larger.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public final class LatencySmoother {
    private static transient IpChange $ipChange;
    public List<Long> samples = new ArrayList<>(10);

    public long estimate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16792")) {
            return (Long) change.ipc$dispatch("16792", new Object[]{this});
        }
        int size = samples.size();
        if (size == 0) {
            return 0L;
        }

        // Weights fall from 1 at index 0, the oldest sample, to 1/size at the newest: samples
        // [100, 200] get weights 1 and 0.5, so the result is 200 / 1.5 = 133.
        float dampingFactor = 1f / samples.size();

        long weightedSum = 0;
        float weightsSum = 0;
        for (int i = samples.size() - 1; i >= 0; i--) {
            float x = samples.get(i);
            float weight = 1 - i * dampingFactor;
            // The compound assignment truncates each weighted term to a long before it is added.
            weightedSum += x * weight;
            weightsSum += weight;
        }
        return (long) (weightedSum / weightsSum);
    }

    public long maxWithEstimate(long target) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16829")) {
            return (Long) change.ipc$dispatch("16829", new Object[]{this, target});
        }
        long estimated = estimate();
        return target > estimated ? target : estimated;
    }

    public void addSample(long sample) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "16885")) {
            change.ipc$dispatch("16885", new Object[]{this, sample});
            return;
        }
        // At ten samples the oldest one, at index 0, is dropped before the new one is appended.
        if (samples.size() >= 10) {
            samples.remove(0);
        }

        samples.add(sample);
    }
}
