package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * Monitoring point "interaction"/"location": one locating attempt, its backend type, result code and message,
 * success flag, provider and the location permissions held, and how long it took; instances come only from Builder.
 */
public class MonitorEvents extends MonitorTarget {
    private MonitorEvents() {
        setModule("interaction");
        setPoint("location");
        setNoiseTrack(false);
    }

    public static class Builder {
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public MonitorEvents build() {
            MonitorEvents monitorTarget = new MonitorEvents();
            monitorTarget.setDimensionSet(dimensions);
            monitorTarget.setMeasureSet(measures);
            return monitorTarget;
        }

        public Builder type(String type) {
            dimensions.addDimension("type", type);
            return this;
        }

        public Builder code(String code) {
            dimensions.addDimension("code", code);
            return this;
        }

        public Builder message(String message) {
            dimensions.addDimension("message", message);
            return this;
        }

        public Builder successFlag(String successFlag) {
            dimensions.addDimension("is_success", successFlag);
            return this;
        }

        public Builder permissions(String permissions) {
            dimensions.addDimension("permission", permissions);
            return this;
        }

        public Builder provider(String provider) {
            dimensions.addDimension("provider", provider);
            return this;
        }

        public Builder duration(long millis) {
            measures.addMeasure("req_millis", millis);
            return this;
        }
    }
}
