/*
 * Describes one monitoring record for Flutter page experience: a MonitorTarget fixed to the
 * flutter_page module and the st_flutter_experience point, carrying string dimensions and numeric
 * measures. Callers create a Builder, add the init_success dimension and the init_engine_time
 * measure through its chained setters, then call build. build hands the builder's two sets to a
 * new monitor. The constructor is private, so instances come from Builder.build.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * Flutter页面体验监控
 */
public class FlutterPageMonitor extends MonitorTarget {

    /**
     * Sets the fixed module, point and noise-tracking flag on every instance before the builder
     * attaches any data.
     */
    private FlutterPageMonitor() {
        setModule("flutter_page");
        setPoint("st_flutter_experience");
        setNoiseTrack(false);
    }

    public static class Builder {
        private static transient IpChange $ipChange;
        public DimensionSet dimensionSet;
        public MeasureSet measureSet;

        public Builder() {
            dimensionSet = new DimensionSet();
            measureSet = new MeasureSet();
        }

        public static Builder create() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10251")) {
                return (Builder) change.ipc$dispatch("10251", new Object[0]);
            }
            return new Builder();
        }

        /**
         * Each call creates a new monitor and gives it the builder's current dimensionSet and
         * measureSet.
         */
        public FlutterPageMonitor build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10230")) {
                return (FlutterPageMonitor) change.ipc$dispatch("10230", new Object[]{this});
            }
            final FlutterPageMonitor flutterPageMonitor = new FlutterPageMonitor();
            flutterPageMonitor.setDimensionSet(dimensionSet);
            flutterPageMonitor.setMeasureSet(measureSet);
            return flutterPageMonitor;
        }

        /**
         * 是否初始化成功
         */
        public Builder setInitSuccess(String initSuccess) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10389")) {
                return (Builder) change.ipc$dispatch("10389", new Object[]{this, initSuccess});
            }
            // Adds the value under key init_success and returns this for chaining, for example
            // create().setInitSuccess("1").setInitEngineTime(120.5).build().
            dimensionSet.addDimension("init_success", initSuccess);
            return this;
        }

        /**
         * 初始化引擎耗时
         */
        public Builder setInitEngineTime(double engineInitTime) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "10328")) {
                return (Builder) change.ipc$dispatch("10328", new Object[]{this, engineInitTime});
            }
            // Added as a double measure under init_engine_time; the unit is whatever the caller
            // passes.
            measureSet.addMeasure("init_engine_time", engineInitTime);
            return this;
        }

    }
}
