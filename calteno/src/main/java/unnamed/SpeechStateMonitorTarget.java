/*
 * Describes a monitoring point for speech state, fixed to module "speech" and point "state" with
 * noise tracking off. The constructor is private, so targets come only from SpeechStateBuilder.
 * Callers create a builder, chain withCode and withState to add dimensions, then call build, which
 * attaches the builder's dimension and measure sets to a new target.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class SpeechStateMonitorTarget extends MonitorTarget {
    private SpeechStateMonitorTarget() {
        setModule("speech");
        setPoint("state");
        setNoiseTrack(false);
    }

    public static class SpeechStateBuilder {
        private static transient IpChange $ipChange;
        /**
         * This field is public and mutable, and build passes this same reference to the target, so
         * callers may also fill it directly before building.
         */
        public DimensionSet dimensions = new DimensionSet();
        /**
         * No builder method adds to measures, so the target gets whatever the caller placed in
         * this field.
         */
        public MeasureSet measures = new MeasureSet();

        public static SpeechStateBuilder create() {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "7909")) {
                return new SpeechStateBuilder();
            } else {
                return (SpeechStateBuilder) change.ipc$dispatch("7909", new Object[0]);
            }
        }

        public SpeechStateMonitorTarget build() {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "7830")) {
                SpeechStateMonitorTarget target = new SpeechStateMonitorTarget();
                target.setDimensionSet(dimensions);
                target.setMeasureSet(measures);
                return target;
            } else {
                return (SpeechStateMonitorTarget) change.ipc$dispatch("7830", new Object[]{this});
            }
        }

        public SpeechStateBuilder withCode(String code) {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "8036")) {
                // Each call adds a "code" dimension and returns this for chaining. Calling it
                // twice adds twice, and how the repeated key is handled is left to DimensionSet.
                dimensions.addDimension("code", code);
                return this;
            } else {
                return (SpeechStateBuilder) change.ipc$dispatch("8036", new Object[]{this, code});
            }
        }

        public SpeechStateBuilder withState(String state) {
            IpChange change = $ipChange;
            if (!AndroidInstantRuntime.support(change, "8176")) {
                // This works the same way as withCode but under the "state" dimension.
                dimensions.addDimension("state", state);
                return this;
            } else {
                return (SpeechStateBuilder) change.ipc$dispatch("8176", new Object[]{this, state});
            }
        }
    }

}
