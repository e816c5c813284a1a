/*
 * Builds the monitoring target for the "boot_start" point of the "apm" module. The private
 * constructor means instances come only from Builder.build(). The builder collects string
 * dimensions and double measures under fixed snake_case keys, and build() attaches both sets to a
 * new target. Each setter returns the same builder, so calls chain before the final build().
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class BootStartMonitor extends MonitorTarget {

    /**
     * Every instance gets the same module and point, with noise tracking turned on.
     */
    private BootStartMonitor() {
        super();
        setModule("apm");
        setPoint("boot_start");
        setNoiseTrack(true);
    }

    public static class Builder {
        /**
         * Text-valued attributes (boot type, ABI, device level, process name) go into this set.
         * Numeric timings go into measureSet.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        /**
         * Each call creates a new target but passes in the builder's own set objects rather than
         * fresh ones.
         */
        public BootStartMonitor build() {
            BootStartMonitor target = new BootStartMonitor();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }

        public Builder appTime(double val) {
            this.measureSet.addMeasure("app_time", val);
            return this;
        }

        public Builder bootType(String val) {
            this.dimensionSet.addDimension("boot_type", val);
            return this;
        }

        public Builder cpuAbi(String val) {
            this.dimensionSet.addDimension("cpu_abi", val);
            return this;
        }

        public Builder deviceLevel(String val) {
            this.dimensionSet.addDimension("device_level", val);
            return this;
        }

        public Builder fdTime(double val) {
            this.measureSet.addMeasure("fd_time", val);
            return this;
        }

        /**
         * Setter names map to keys by splitting on capitals, so mATime is stored as "m_a_time" and
         * mFATime as "m_f_a_time".
         */
        public Builder mATime(double val) {
            this.measureSet.addMeasure("m_a_time", val);
            return this;
        }

        public Builder mFATime(double val) {
            this.measureSet.addMeasure("m_f_a_time", val);
            return this;
        }

        public Builder processName(String val) {
            this.dimensionSet.addDimension("process_name", val);
            return this;
        }

        public Builder smTime(double val) {
            this.measureSet.addMeasure("sm_time", val);
            return this;
        }

        public Builder t2Time(double val) {
            this.measureSet.addMeasure("t2_time", val);
            return this;
        }

        public Builder t3Time(double val) {
            this.measureSet.addMeasure("t3_time", val);
            return this;
        }

        public Builder totalTime(double val) {
            this.measureSet.addMeasure("total_time", val);
            return this;
        }

        public Builder viTime(double val) {
            this.measureSet.addMeasure("v_i_time", val);
            return this;
        }

    }
}
