/*
 * Builds a monitoring target for push registration. A Builder collects string dimensions under
 * fixed keys. build() then creates a target preset to module "push" and point "register" with
 * noise tracking on, and attaches the builder's dimension and measure sets. Each with-method
 * returns the same builder, so calls chain. No method here adds measures, so the measure set stays
 * as created unless the public field is filled from outside.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class PushRegisterMonitor extends MonitorTarget {
    /**
     * Private, so targets come only from Builder.build(); the module, point and noise flag are
     * fixed for every instance.
     */
    private PushRegisterMonitor() {
        setModule("push");
        setPoint("register");
        setNoiseTrack(true);
    }

    public static class Builder {
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        /**
         * Hands the builder's own DimensionSet and MeasureSet instances to each new target rather
         * than building fresh ones.
         */
        public PushRegisterMonitor build() {
            PushRegisterMonitor monitorTarget = new PushRegisterMonitor();
            monitorTarget.setDimensionSet(dimensions);
            monitorTarget.setMeasureSet(measures);
            return monitorTarget;
        }

        public Builder withContent(String content) {
            dimensions.addDimension("content", content);
            return this;
        }

        public Builder withDeviceToken(String deviceToken) {
            dimensions.addDimension("device_token", deviceToken);
            return this;
        }

        public Builder withErrorCode(String errorCode) {
            dimensions.addDimension("error_code", errorCode);
            return this;
        }

        public Builder withErrorMsg(String errorMsg) {
            dimensions.addDimension("error_msg", errorMsg);
            return this;
        }

        public Builder withTrackId(String trackId) {
            dimensions.addDimension("track_id", trackId);
            return this;
        }

        public Builder withType(String type) {
            dimensions.addDimension("type", type);
            return this;
        }
    }
}
