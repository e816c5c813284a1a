/*
 * Assembles a crash monitor target through a chained builder: each setter writes one named
 * dimension or the exp_count measure into the builder's own DimensionSet or MeasureSet and returns
 * the same builder. build() then makes a target with module and point "crash" and noise tracking
 * on, and attaches both sets. Every builder method first asks AndroidInstantRuntime.support
 * whether the static $ipChange handles its key. When it does, the method returns the result of
 * ipc$dispatch, given its arguments in an Object array, and skips its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class CrashMonitorTarget extends MonitorTarget {

    /**
     * Private, so targets come only from Builder.build(); the module, point and noise flag are
     * fixed here before build() attaches the dimension and measure sets.
     */
    private CrashMonitorTarget() {
        setModule("crash");
        setPoint("crash");
        setNoiseTrack(true);
    }

    public static class Builder {
        private static transient IpChange $ipChange;
        /**
         * Public and created with the builder, so callers may also add entries directly; build()
         * hands these same objects to the target rather than new ones.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17898")) {
                return (Builder) ipChange.ipc$dispatch("17898", new Object[0]);
            }
            return new Builder();
        }

        public Builder initialUtdid(String initialUtdid) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18079")) {
                return (Builder) ipChange.ipc$dispatch("18079", new Object[]{this, initialUtdid});
            }
            dimensionSet.addDimension("initial_utdid", initialUtdid);
            return this;
        }

        public Builder deviceLevel(String level) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18033")) {
                return (Builder) ipChange.ipc$dispatch("18033", new Object[]{this, level});
            }
            dimensionSet.addDimension("device_level", level);
            return this;
        }

        public Builder process(String process) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18133")) {
                return (Builder)ipChange.ipc$dispatch("18133", new Object[]{this, process});
            }
            dimensionSet.addDimension("process", process);
            return this;
        }

        public Builder crashType(String crashType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17939")) {
                return (Builder) ipChange.ipc$dispatch("17939", new Object[]{this, crashType});
            }
            dimensionSet.addDimension("crash_type", crashType);
            return this;
        }

        /**
         * Stores the count as a double measure, not a dimension; inside the dispatch array it is
         * boxed to a Double.
         */
        public Builder expCount(double count) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "18054")) {
                return (Builder) ipChange.ipc$dispatch("18054", new Object[]{this, count});
            }
            measureSet.addMeasure("exp_count", count);
            return this;
        }

        public CrashMonitorTarget build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "17829")) {
                return (CrashMonitorTarget) ipChange.ipc$dispatch("17829", new Object[]{this});
            }

            // Each call makes a new target, but two build() calls on one builder give both targets
            // the same set objects.
            CrashMonitorTarget target = new CrashMonitorTarget();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);

            return target;
        }
    }
}
