/*
 * Builds APM monitoring events. Every event starts with a fixed module, point and noise-track
 * flag, and its dimensions are filled through one of two fluent builders before build attaches
 * them.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class MonitorEvent extends MonitorTarget {
    /**
     * The constructor is private, so events come only from the builders, and both builders get
     * these presets.
     */
    private MonitorEvent() {
        setModule("apm");
        setPoint("aliauth_init_result");
        setNoiseTrack(true);
    }

    /**
     * Collects result, result code, state and name dimensions; build then creates a fresh event
     * and hands it the collected sets.
     */
    public static class Builder {
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public MonitorEvent build() {
            MonitorEvent event = new MonitorEvent();
            event.setDimensionSet(dimensions);
            event.setMeasureSet(measures);
            return event;
        }

        public Builder withResult(String result) {
            dimensions.addDimension("result", result);
            return this;
        }

        public Builder withResultCode(String etype) {
            dimensions.addDimension("result_code", etype);
            return this;
        }

        public Builder withState(String state) {
            dimensions.addDimension("state", state);
            return this;
        }

        public Builder setName(String name) {
            dimensions.addDimension("name", name);
            return this;
        }
    }
    /** A named event of a module, with its value. */
    public static class MonitorEventBuilder {
        /**
         * The event is created up front so that module can replace the preset module; its point
         * stays fixed.
         */
        private final MonitorEvent event = new MonitorEvent();
        private final DimensionSet dimensions = new DimensionSet();

        public static MonitorEventBuilder newBuilder() {
            return new MonitorEventBuilder();
        }

        public MonitorEventBuilder module(String module) {
            event.setModule(module);
            return this;
        }

        public MonitorEventBuilder name(String name) {
            dimensions.addDimension("name", name);
            return this;
        }

        public MonitorEventBuilder value(String value) {
            dimensions.addDimension("value", value);
            return this;
        }

        public MonitorEvent build() {
            event.setDimensionSet(dimensions);
            // Measures here are always an empty set; only name and value dimensions are carried.
            event.setMeasureSet(new MeasureSet());
            return event;
        }
    }
}
