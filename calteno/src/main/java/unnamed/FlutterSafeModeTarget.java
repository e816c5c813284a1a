/*
 * Builds monitoring targets fixed to module "flutter" and point "flutter_safe_mode" with noise
 * tracking off, which differ only in two string dimensions. Callers use Builder.create, then
 * withFailPhrase and withRetryTimes, which add "fail_phrase" and "retry_times" to the builder's
 * DimensionSet and return the same builder for chaining. build then gives a new target the
 * builder's dimension and measure sets. Each method first asks AndroidInstantRuntime.support
 * whether $ipChange handles its string key; if it does, the method returns the result of
 * ipc$dispatch instead of running its own body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class FlutterSafeModeTarget extends MonitorTarget {
    public static class Builder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10083")) {
                return (Builder) change.ipc$dispatch("10083", new Object[0]);
            }
            return new Builder();
        }

        public FlutterSafeModeTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10048")) {
                return (FlutterSafeModeTarget) change.ipc$dispatch("10048", new Object[]{this});
            }
            FlutterSafeModeTarget target = new FlutterSafeModeTarget();
            target.setDimensionSet(this.dimensions);
            target.setMeasureSet(this.measures);
            return target;
        }

        public Builder withFailPhrase(String phrase) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10122")) {
                return (Builder) change.ipc$dispatch("10122", new Object[]{this, phrase});
            }
            this.dimensions.addDimension("fail_phrase", phrase);
            return this;
        }

        public Builder withRetryTimes(String retry) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10146")) {
                return (Builder) change.ipc$dispatch("10146", new Object[]{this, retry});
            }
            this.dimensions.addDimension("retry_times", retry);
            return this;
        }
    }

    /**
     * Private, so targets come only from Builder.build. Module, point and noise flag are set here,
     * before the builder attaches its sets.
     */
    private FlutterSafeModeTarget() {
        setModule("flutter");
        setPoint("flutter_safe_mode");
        setNoiseTrack(false);
    }
}
