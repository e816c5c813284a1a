package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

import java.util.HashMap;
import java.util.Map;

/** Builds a monitor point of a module with string dimensions and no measures. */
public final class SimpleMonitorTarget {
    private SimpleMonitorTarget() {
    }

    public static ReportBuilder create(String module, String point) {
        return new ReportBuilder(module, point);
    }

    public static final class ReportBuilder {
        private final String module;
        private final String point;
        private final Map<String, String> dimensions = new HashMap<>();

        ReportBuilder(String module, String point) {
            this.module = module;
            this.point = point;
        }

        public ReportBuilder addDimension(String name, String value) {
            dimensions.put(name, value);
            return this;
        }

        public MonitorTarget build() {
            MonitorTarget target = new MonitorTarget();
            target.setModule(module);
            target.setPoint(point);
            target.setDimensionSet(DimensionSet.create(dimensions));
            target.setMeasureSet(MeasureSet.create(new HashMap<String, Double>()));
            return target;
        }
    }
}
