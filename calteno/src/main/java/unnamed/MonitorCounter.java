package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * A status record for the monitor: its module and action are the target's module and point; name,
 * arg, value and type are dimensions, the success and fail counts measures.
 */
public class MonitorCounter extends MonitorTarget {

    private MonitorCounter() {
    }

    public static class MonitorCounterBuilder {
        private final MonitorCounter target = new MonitorCounter();
        private final DimensionSet dimensions = new DimensionSet();
        private final MeasureSet measures = new MeasureSet();

        public static MonitorCounterBuilder newBuilder() {
            return new MonitorCounterBuilder();
        }

        public MonitorCounterBuilder module(String module) {
            target.setModule(module);
            return this;
        }

        public MonitorCounterBuilder action(String action) {
            target.setPoint(action);
            return this;
        }

        public MonitorCounterBuilder name(String name) {
            dimensions.addDimension("name", name);
            return this;
        }

        public MonitorCounterBuilder arg(String arg) {
            dimensions.addDimension("arg", arg);
            return this;
        }

        public MonitorCounterBuilder value(String value) {
            dimensions.addDimension("value", value);
            return this;
        }

        public MonitorCounterBuilder type(String type) {
            dimensions.addDimension("type", type);
            return this;
        }

        public MonitorCounterBuilder successCount(int count) {
            measures.addMeasure(new Measure("success_count", count));
            return this;
        }

        public MonitorCounterBuilder failCount(int count) {
            measures.addMeasure(new Measure("fail_count", count));
            return this;
        }

        public MonitorCounter build() {
            target.setDimensionSet(dimensions);
            target.setMeasureSet(measures);
            return target;
        }
    }
}
