/*
 * Monitoring record for skin loading under module "Skin" and point "SkinLoad". Callers get a
 * SkinLoadTargetBuilder from newBuilder, chain setters that put string dimensions (error code,
 * message, stack, skin name and version) and numeric measures (duration, load duration, success
 * count) into the builder's DimensionSet and MeasureSet, then call build to attach both sets to a
 * new SkinLoadTarget. The target's constructor is private, so from outside this class build is the
 * only way to create one. Each builder method first hands the call to $ipChange when that object
 * reports support for the method's key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class SkinLoadTarget extends MonitorTarget {
    private SkinLoadTarget() {
        this.setModule("Skin");
        this.setPoint("SkinLoad");
        this.setNoiseTrack(true);
    }

    public static class SkinLoadTargetBuilder {
        private static transient IpChange $ipChange;

        public static SkinLoadTargetBuilder newBuilder() {
            // A static method, so the dispatch receives an empty argument array rather than this.
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "9990")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("9990", new Object[0]);
            }
            return new SkinLoadTargetBuilder();
        }

        /**
         * One DimensionSet and one MeasureSet per builder; every setter adds into these, and build
         * hands them to the target.
         */
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public SkinLoadTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "9981")) {
                return (SkinLoadTarget) change.ipc$dispatch("9981", new Object[]{this});
            }
            // A fresh target is created on each build call, with module, point and noise tracking
            // set by its constructor before the sets are attached.
            SkinLoadTarget thisObj = new SkinLoadTarget();
            thisObj.setDimensionSet(this.dimensions);
            thisObj.setMeasureSet(this.measures);
            return thisObj;
        }

        public SkinLoadTargetBuilder addDuration(double duration) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10022")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10022", new Object[]{this, duration});
            }
            // Recorded under the "duration" measure, separate from the "load_duration" measure set
            // by addLoadDuration.
            this.measures.addMeasure("duration", duration);
            return this;
        }

        public SkinLoadTargetBuilder setErrorCode(String error_code) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10027")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10027", new Object[]{this, error_code});
            }
            // The three error setters add string dimensions and do not check for null or empty
            // input, passing whatever they get to addDimension.
            this.dimensions.addDimension("error_code", error_code);
            return this;
        }

        public SkinLoadTargetBuilder setErrorMessage(String error_message) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10118")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10118", new Object[]{this, error_message});
            }
            this.dimensions.addDimension("error_message", error_message);
            return this;
        }

        public SkinLoadTargetBuilder setErrorStack(String error_stack) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10184")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10184", new Object[]{this, error_stack});
            }
            this.dimensions.addDimension("error_stack", error_stack);
            return this;
        }

        public SkinLoadTargetBuilder setItemSkinName(String item_skinName) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10191")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10191", new Object[]{this, item_skinName});
            }
            this.dimensions.addDimension("item_skin_name", item_skinName);
            return this;
        }

        public SkinLoadTargetBuilder setItemSkinVersion(String item_skinVersion) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10200")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10200", new Object[]{this, item_skinVersion});
            }
            this.dimensions.addDimension("item_skin_version", item_skinVersion);
            return this;
        }

        public SkinLoadTargetBuilder addLoadDuration(double loadDuration) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10207")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10207", new Object[]{this, loadDuration});
            }
            this.measures.addMeasure("load_duration", loadDuration);
            return this;
        }

        public SkinLoadTargetBuilder addSuccessCount(double successCount) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10212")) {
                return (SkinLoadTargetBuilder) change.ipc$dispatch("10212", new Object[]{this, successCount});
            }
            // Stored as a double measure like the two durations, so a count of 3 is recorded as
            // 3.0.
            this.measures.addMeasure("success_count", successCount);
            return this;
        }
    }
}
