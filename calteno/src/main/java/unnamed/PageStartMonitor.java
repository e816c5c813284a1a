/*
 * Describes a page-start timing record. The private constructor fixes module "apm", point
 * "page_start" and noise tracking, while the Builder collects dimensions and measures. Callers
 * chain create() with the with methods and then call build(), which attaches both sets to a new
 * monitor. Device level and page name are string dimensions, and the four timings are double
 * measures.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class PageStartMonitor extends MonitorTarget {
    private static final String module = "apm";
    private static final String point = "page_start";

    private PageStartMonitor() {
        setModule(module);
        setPoint(point);
        setNoiseTrack(true);
    }

    public static class Builder {
        public DimensionSet dimensions;
        public MeasureSet measures;

        /**
         * Each builder starts with empty sets. Calling the same with method twice calls
         * addDimension or addMeasure twice with the same key.
         */
        public Builder() {
            dimensions = new DimensionSet();
            measures = new MeasureSet();
        }

        public static Builder create() {
            return new Builder();
        }


        /**
         * 设备等级
         */
        public Builder withDeviceLevel(String deviceLevel) {
            dimensions.addDimension("device_level", deviceLevel);
            return this;
        }

        /**
         * 页面名称
         */
        public Builder withPageName(String pageName) { 
            dimensions.addDimension("page_name", pageName);
            return this;
        }


        /**
         * 首屏耗时
         */
        public Builder withFirstTime(double firstTime) {
            measures.addMeasure("first_time", firstTime);
            return this;
        }

        /**
         * 页面可见耗时
         */
        public Builder withVisibleTime(double visibleTime) {
            measures.addMeasure("visible_time", visibleTime);
            return this;
        }


        /**
         * 页面可交互耗时
         */
        public Builder withInteractiveTime(double interactiveTime) {
            measures.addMeasure("interactive_time", interactiveTime);
            return this;
        }


        /**
         * 页面总耗时
         */
        public Builder withTotalTime(double totalTime) {
            measures.addMeasure("total_time", totalTime);
            return this;
        }


        public PageStartMonitor build() {
            // The constructor is private, so build() is how outside code gets an instance, and
            // every instance carries the fixed module and point.
            PageStartMonitor monitor = new PageStartMonitor();

            monitor.setDimensionSet(dimensions);

            monitor.setMeasureSet(measures);

            return monitor;
        }
    }
}
