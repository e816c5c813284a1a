/*
 * Describes a monitoring target for ANR trace reports in the crash module, built through a fluent
 * Builder. Each Builder setter adds one named string dimension to the builder's DimensionSet and
 * returns the same builder for chaining. build creates the target and attaches the builder's
 * dimension and measure sets. Every Builder method first asks AndroidInstantRuntime whether its
 * IpChange entry is supported; if so, it returns the dispatched result instead of running its own
 * body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class AnrMonitorTarget extends MonitorTarget {

    /**
     * Private, so targets come only from Builder.build; the module, point and noise-track flag are
     * the same for every instance.
     */
    private AnrMonitorTarget() {
        setModule("crash");
        setPoint("anr_trace");
        setNoiseTrack(true);
    }

    public static class Builder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensions = new DimensionSet();
        /**
         * No setter writes to measures, so it is attached empty unless a caller fills this public
         * field before build.
         */
        public MeasureSet measures = new MeasureSet();

        public static Builder newBuilder() {
            IpChange change = $ipChange;
            // When supported, the call goes to the change object with no arguments, and its result
            // is cast to the returned Builder.
            if (AndroidInstantRuntime.support(change, "17506")) {
                return (Builder) change.ipc$dispatch("17506", new Object[0]);
            }
            return new Builder();
        }

        public Builder setViabilityResult(String viabilityResult) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17529")) {
                return (Builder) change.ipc$dispatch("17529", new Object[]{this, viabilityResult});
            }
            dimensions.addDimension("anr_viability_result", viabilityResult);
            return this;
        }

        public Builder setViabilityType(String viabilityType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17587")) {
                return (Builder) change.ipc$dispatch("17587", new Object[]{this, viabilityType});
            }
            dimensions.addDimension("anr_viability_type", viabilityType);
            return this;
        }

        public Builder setEnableAnr(String enableAnrMonitor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17614")) {
                return (Builder) change.ipc$dispatch("17614", new Object[]{this, enableAnrMonitor});
            }
            dimensions.addDimension("enable_anr", enableAnrMonitor);
            return this;
        }

        public Builder setEnableCaton(String enableCatonMonitor) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17660")) {
                return (Builder) change.ipc$dispatch("17660", new Object[]{this, enableCatonMonitor});
            }
            dimensions.addDimension("enable_caton", enableCatonMonitor);
            return this;
        }

        public Builder setErrorCode(String errorCode) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17514")) {
                return (Builder) change.ipc$dispatch("17514", new Object[]{this, errorCode});
            }
            dimensions.addDimension("anr_error_code", errorCode);
            return this;
        }

        public AnrMonitorTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "17495")) {
                return (AnrMonitorTarget) change.ipc$dispatch("17495", new Object[]{this});
            }
            AnrMonitorTarget monitorTarget = new AnrMonitorTarget();
            // Each build call passes these same set instances, so calling build twice hands both
            // targets the same dimension and measure objects.
            monitorTarget.setDimensionSet(dimensions);
            monitorTarget.setMeasureSet(measures);
            return monitorTarget;
        }
    }

}
