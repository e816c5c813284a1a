/*
 * Monitoring target for the "structure" point of the "theme" module, with noise tracking turned
 * on. Targets are made only through Builder, which collects a "state" dimension and a measure set
 * and attaches both on build.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 主题结构监控点
 *
 */
public class ThemeStructureMonitor extends MonitorTarget {

    /**
     * Private, so every instance comes from Builder.build with the module, point and noise flag
     * fixed.
     */
    private ThemeStructureMonitor() {
        setModule("theme");
        setPoint("structure");
        setNoiseTrack(true);
    }

    public static class Builder {
        public DimensionSet dimensionSet = new DimensionSet();
        /**
         * No Builder method adds to this set, so it is attached as constructed.
         */
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public Builder withState(String value) {
            dimensionSet.addDimension("state", value);
            return this;
        }

        /**
         * Each call creates a new target but attaches the Builder's own dimension and measure
         * sets.
         */
        public ThemeStructureMonitor build() {
            ThemeStructureMonitor target = new ThemeStructureMonitor();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }
    }
}
