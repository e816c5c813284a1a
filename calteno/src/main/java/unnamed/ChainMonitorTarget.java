/*
 * Builds monitoring targets for task-chain reports: ChainBuilder collects dimensions, such as the
 * chain name, and measures. build then wraps them in a target whose module, point and noise-track
 * flag are fixed by the private constructor.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class ChainMonitorTarget extends MonitorTarget {

    /**
     * Private, so ChainBuilder.build is the only way to create one, and every target gets these
     * same fixed settings.
     */
    private ChainMonitorTarget() {
        setModule("launcher");
        setPoint("taskChain");
        setNoiseTrack(true);
    }

    public static class ChainBuilder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensions = new DimensionSet();
        /**
         * Public, so callers add measures directly before build; the builder has no method for
         * them.
         */
        public MeasureSet measures = new MeasureSet();

        public static ChainBuilder create() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "18681")) {
                return (ChainBuilder) change.ipc$dispatch("18681", new Object[0]);
            }
            return new ChainBuilder();
        }

        public ChainMonitorTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "18638")) {
                return (ChainMonitorTarget) change.ipc$dispatch("18638", new Object[]{this});
            }
            ChainMonitorTarget monitorTarget = new ChainMonitorTarget();
            monitorTarget.setDimensionSet(dimensions);
            monitorTarget.setMeasureSet(measures);
            return monitorTarget;
        }

        /**
         * Adds the chain name under the "chain" dimension and returns the same builder so calls
         * can be chained.
         */
        public ChainBuilder withChain(String chain) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "18707")) {
                return (ChainBuilder) change.ipc$dispatch("18707", new Object[]{this, chain});
            }
            dimensions.addDimension("chain", chain);
            return this;
        }
    }

}
