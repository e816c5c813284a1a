package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * A web page's load-time record for the monitor tracker, the point WebView/WebView_monitor whose keys its datum
 * names: the page's kinds as dimensions, its durations in milliseconds as measures.
 */
public class WebPageMonitorInfo extends MonitorTarget {

    private WebPageMonitorInfo() {
        setModule("WebView");
        setPoint("WebView_monitor");
    }

    public static class Builder {
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public WebPageMonitorInfo build() {
            WebPageMonitorInfo info = new WebPageMonitorInfo();
            info.setDimensionSet(dimensionSet);
            info.setMeasureSet(measureSet);
            return info;
        }

        private Builder dimension(String name, String value) {
            dimensionSet.addDimension(name, value == null ? "" : value);
            return this;
        }

        private Builder measure(String name, double value) {
            measureSet.addMeasure(name, value);
            return this;
        }

        public Builder setReportType(String reportType) {
            return dimension("monitor_source", reportType);
        }

        public Builder setContainerType(String containerType) {
            return dimension("container_version", containerType);
        }

        public Builder setContentId(String contentId) {
            return dimension("content_id", contentId);
        }

        public Builder setContentType(String contentType) {
            return dimension("content_type", contentType);
        }

        public Builder setUrl(String url) {
            return dimension("page_url", url);
        }

        public Builder setSource(String source) {
            return dimension("source", source);
        }

        public Builder setCoreType(String coreType) {
            return dimension("core_type", coreType);
        }

        public Builder setWebPageType(String webPageType) {
            return dimension("page_type", webPageType);
        }

        public Builder setDeviceLevel(String deviceLevel) {
            return dimension("device_level", deviceLevel);
        }

        public Builder setTa1(double ta1) {
            return measure("Ta_1", ta1);
        }

        public Builder setTa2(double ta2) {
            return measure("Ta_2", ta2);
        }

        public Builder setT0(double t0) {
            return measure("T0", t0);
        }

        public Builder setT1(double t1) {
            return measure("T1", t1);
        }

        public Builder setT2(double t2) {
            return measure("T2", t2);
        }

        public Builder setT3(double t3) {
            return measure("T3", t3);
        }

        public Builder setTotal(double total) {
            return measure("total_time", total);
        }

        public Builder setTotal2(double total2) {
            return measure("total_time2", total2);
        }
    }
}
