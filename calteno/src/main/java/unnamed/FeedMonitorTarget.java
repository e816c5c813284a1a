/*
 * Builds MonitorTarget objects for the "feeds" module. A Builder collects dimensions and measures.
 * Its build method then makes a target whose module, point and noise-track flag are set by the
 * private constructor, and attaches the collected sets to it. Because the constructor is private,
 * Builder.build is the only way to get a target.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class FeedMonitorTarget extends MonitorTarget {

    private FeedMonitorTarget() {
        super();
        this.setModule("feeds");
        this.setPoint("cxl");
        this.setNoiseTrack(true);
    }

    public static class Builder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            IpChange change = $ipChange;
            // When AndroidInstantRuntime reports support for this change, the whole call is handed
            // to the IpChange dispatcher and the body below is skipped. The same guard opens each
            // Builder method.
            if (AndroidInstantRuntime.support(change, "34028")) {
                return (Builder) change.ipc$dispatch("34028", new Object[0]);
            }
            return new Builder();
        }

        public Builder setResult(String result) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34033")) {
                return (Builder) change.ipc$dispatch("34033", new Object[]{this, result});
            }
            // Records the outcome under the "result" key and returns this builder so calls can be
            // chained before build.
            dimensionSet.addDimension("result", result);
            return this;
        }

        public FeedMonitorTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "34017")) {
                return (FeedMonitorTarget) change.ipc$dispatch("34017", new Object[]{this});
            }
            // Each call makes a new target, but passes it this builder's own dimension and measure
            // set objects rather than fresh ones.
            FeedMonitorTarget monitorTarget = new FeedMonitorTarget();
            monitorTarget.setDimensionSet(dimensionSet);
            monitorTarget.setMeasureSet(measureSet);
            return monitorTarget;
        }
    }
}
