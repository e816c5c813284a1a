/*
 * Builds a monitoring target for the theme module's gray point, carrying an is_gray dimension. The
 * target can only be made through Builder, which fills its dimension set and hands both its sets
 * to a new target in build.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class GrayThemeMonitorTarget extends MonitorTarget {
    /**
     * The identity is fixed here: module and point are set, and noise tracking is switched off.
     */
    private GrayThemeMonitorTarget() {
        setModule("theme");
        setPoint("gray");
        setNoiseTrack(false);
    }

    public static class Builder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public Builder withGrayState(String str) {
            if (AndroidInstantRuntime.support($ipChange, "30541")) {
                return (Builder) $ipChange.ipc$dispatch("30541", new Object[]{this, str});
            }
            // The state string is recorded as given under the is_gray key; measures has no setter
            // on this Builder and is passed on as created unless a caller fills the public field.
            this.dimensions.addDimension("is_gray", str);
            return this;
        }

        public GrayThemeMonitorTarget build() {
            if (AndroidInstantRuntime.support($ipChange, "30496")) {
                return (GrayThemeMonitorTarget) $ipChange.ipc$dispatch("30496", new Object[]{this});
            }
            GrayThemeMonitorTarget grayThemeMonitorTarget = new GrayThemeMonitorTarget();
            grayThemeMonitorTarget.setDimensionSet(this.dimensions);
            grayThemeMonitorTarget.setMeasureSet(this.measures);
            return grayThemeMonitorTarget;
        }
    }
}
