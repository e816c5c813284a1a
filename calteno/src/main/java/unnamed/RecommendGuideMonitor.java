package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * The recommend recall guide's monitor point (RecommendRecallGuide: open, click_cancel,
 * click_enable), in the form of the other monitor targets; the name MonitorEvent that the guide
 * used is held by the auth init result's point.
 */
public class RecommendGuideMonitor extends MonitorTarget {

    private RecommendGuideMonitor() {
        setModule("feeds");
        setPoint("recommend_recall_guide");
        setNoiseTrack(true);
    }

    public static class Builder {
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public Builder setAction(String action) {
            dimensionSet.addDimension("action", action);
            return this;
        }

        public RecommendGuideMonitor build() {
            RecommendGuideMonitor target = new RecommendGuideMonitor();
            target.setDimensionSet(dimensionSet);
            target.setMeasureSet(measureSet);
            return target;
        }
    }
}
