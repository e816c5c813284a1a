/*
 * Builds memory monitoring records. A Builder gathers string dimensions and double measures under
 * fixed keys. build() then creates a target preset with module "Memory", point "Memory_monitor"
 * and the noise-track flag, and attaches the builder's two sets. The constructor is private, so
 * build() is the only way to get an instance.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class MemoryMonitorTarget extends MonitorTarget {

    private MemoryMonitorTarget() {
        setModule("Memory");
        setPoint("Memory_monitor");
        setNoiseTrack(true);
    }

    public static class Builder {
        /**
         * Both sets are public, so callers can add entries under other keys directly before
         * calling build().
         */
        public DimensionSet dimensionSet = new DimensionSet();

        public MeasureSet measureSet = new MeasureSet();

        /**
         * Does the same as the implicit public constructor, but reads well in chains such as
         * create().setTotalPss(x).build().
         */
        public static Builder create() {
            return new Builder();
        }

        public MemoryMonitorTarget build() {
            MemoryMonitorTarget target = new MemoryMonitorTarget();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }

        /**
         * Each setter adds one entry and returns this, so calls can be chained in any order before
         * build().
         */
        public Builder setAliveTime(double alive_time) {
            measureSet.addMeasure("alive_time", alive_time);
            return this;
        }

        public Builder setDeviceLevel(String device_level) {
            dimensionSet.addDimension("device_level", device_level);
            return this;
        }

        public Builder setFirstGather(String first_gather) {
            dimensionSet.addDimension("first_gather", first_gather);
            return this;
        }

        public Builder setForegroundTime(double foreground_time) {
            measureSet.addMeasure("foreground_time", foreground_time);
            return this;
        }

        public Builder setFreeMemory(double free_memory) {
            measureSet.addMeasure("free_memory", free_memory);
            return this;
        }

        public Builder setMaxMemory(double max_memory) {
            measureSet.addMeasure("max_memory", max_memory);
            return this;
        }

        public Builder setProportion(double proportion) {
            measureSet.addMeasure("proportion", proportion);
            return this;
        }

        public Builder setTotalMemory(double total_memory) {
            measureSet.addMeasure("total_memory", total_memory);
            return this;
        }

        public Builder setTotalPss(double total_pss) {
            measureSet.addMeasure("total_pss", total_pss);
            return this;
        }

        public Builder setTouchTop(String touch_top) {
            dimensionSet.addDimension("touch_top", touch_top);
            return this;
        }

    }
}
