package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * A page's frame-rate report, for seer's "apm"/"page_fps" datum: the fps type, device level and page name as
 * dimensions and the frames per second as the measure.
 */
public class FpsPageMonitor extends MonitorTarget {

    private FpsPageMonitor() {
        setModule("apm");
        setPoint("page_fps");
        setNoiseTrack(true);
    }

    public static class Builder {
        public DimensionSet dimensionSet = new DimensionSet();

        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public FpsPageMonitor build() {
            FpsPageMonitor target = new FpsPageMonitor();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }

        public Builder withDeviceLevel(String deviceLevel) {
            dimensionSet.addDimension("device_level", deviceLevel);
            return this;
        }

        public Builder withPageName(String pageName) {
            dimensionSet.addDimension("page_name", pageName);
            return this;
        }

        public Builder withFpsType(String fpsType) {
            dimensionSet.addDimension("fps_type", fpsType);
            return this;
        }

        public Builder withFps(double fps) {
            measureSet.addMeasure("fps", fps);
            return this;
        }
    }
}
