/*
 * Builds monitor targets for the sync point of the settings module, with noise tracking on and a
 * scene dimension added through Builder.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class SettingsSyncTarget extends MonitorTarget {

    private SettingsSyncTarget() {
        setModule("settings");
        setPoint("sync");
        setNoiseTrack(true);
    }

    public static class Builder {

        public DimensionSet dimensionSet;
        public MeasureSet measureSet;

        public static Builder create() {
            return new Builder();
        }

        public Builder() {
            dimensionSet = new DimensionSet();
            measureSet = new MeasureSet();
        }

        public Builder setScene(String scene) {
            dimensionSet.addDimension("scene", scene);
            return this;
        }

        /**
         * Each build creates a new target and passes it the builder's current dimension and
         * measure sets; Builder has no method that adds measures.
         */
        public SettingsSyncTarget build() {
            SettingsSyncTarget target = new SettingsSyncTarget();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }
    }
}
