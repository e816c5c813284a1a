package unnamed;

import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

import java.util.Map;

/** Builds the MonitorTarget of a monitor point (module, point) from its dimensions and measures. */
public final class MonitorTargetFactory {
    private MonitorTargetFactory() {
    }

    public static Builder create(String module, String point) {
        return new Builder(module, point);
    }

    public static final class Builder {
        private final MonitorTarget target = new MonitorTarget();
        private final DimensionSet dimensions = new DimensionSet();
        private final MeasureSet measures = new MeasureSet();

        Builder(String module, String point) {
            target.setModule(module);
            target.setPoint(point);
        }

        public Builder addDimension(String name, Object value) {
            dimensions.addDimension(name, String.valueOf(value));
            return this;
        }

        public Builder put(String name, Object value) {
            return addDimension(name, value);
        }

        public Builder addDimensions(Map<String, ?> values) {
            if (values != null) {
                for (Map.Entry<String, ?> entry : values.entrySet()) {
                    addDimension(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        public Builder putAll(Map<String, ?> values) {
            return addDimensions(values);
        }

        public Builder addMeasure(String name, double value) {
            measures.addMeasure(new Measure(name, value));
            return this;
        }

        public Builder putLong(String name, long value) {
            return addMeasure(name, value);
        }

        public Builder addMeasures(Map<String, ? extends Number> values) {
            if (values != null) {
                for (Map.Entry<String, ? extends Number> entry : values.entrySet()) {
                    addMeasure(entry.getKey(), entry.getValue().doubleValue());
                }
            }
            return this;
        }

        public Builder setNoiseTrack(boolean noiseTrack) {
            target.setNoiseTrack(noiseTrack);
            return this;
        }

        public MonitorTarget build() {
            target.setDimensionSet(dimensions);
            target.setMeasureSet(measures);
            return target;
        }

        public void commit() {
            Seer.getMonitorTracker().monitor(build());
        }
    }
}
