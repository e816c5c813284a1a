/*
 * Builds image performance monitor targets. The builder gathers string dimensions and numeric
 * measures under fixed keys. build then attaches both sets to a new ImageMonitor tagged with
 * module "image", point "perf" and noise tracking on. Each with method adds one key-value pair and
 * returns the builder, so calls can be chained in any order.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class ImageMonitor extends MonitorTarget {

    /**
     * Private, so targets are made only through build, which sets module, point and noise tracking
     * before the sets are attached.
     */
    private ImageMonitor() {
        setModule("image");
        setPoint("perf");
        setNoiseTrack(true);
    }

    public static class ImageMonitorBuilder {
        /**
         * String-valued keys such as url, code, protocol and error_msg.
         */
        public DimensionSet dimensions = new DimensionSet();
        /**
         * Double-valued keys: image and view sizes, ratios, memory size and the network timing
         * costs.
         */
        public MeasureSet measures = new MeasureSet();

        /**
         * Static entry point for a chain such as create().withUrl(u).withTotalCost(t).build().
         */
        public static ImageMonitorBuilder create() {
            return new ImageMonitorBuilder();
        }

        public ImageMonitorBuilder withUrl(String url) {
            dimensions.addDimension("url", url);
            return this;
        }

        public ImageMonitorBuilder withViewHeight(double view_height) {
            measures.addMeasure("view_height", view_height);
            return this;
        }

        public ImageMonitorBuilder withViewWidth(double view_width) {
            measures.addMeasure("view_width", view_width);
            return this;
        }

        public ImageMonitorBuilder withWRatio(double w_ratio) {
            measures.addMeasure("w_ratio", w_ratio);
            return this;
        }

        /**
         * Each call creates a new ImageMonitor but passes it the same dimensions and measures
         * objects the builder holds, so later with calls act on those same objects.
         */
        public ImageMonitor build() {
            ImageMonitor target = new ImageMonitor();
            target.setDimensionSet(dimensions);
            target.setMeasureSet(measures);

            return target;
        }

        public ImageMonitorBuilder withCode(String code) {
            dimensions.addDimension("code", code);
            return this;
        }

        /**
         * Each network phase cost is its own measure; total_cost is supplied by the caller through
         * withTotalCost, not summed here.
         */
        public ImageMonitorBuilder withConnectionCost(double connection_cost) {
            measures.addMeasure("connection_cost", connection_cost);
            return this;
        }

        public ImageMonitorBuilder withDataSource(String data_source) {
            dimensions.addDimension("data_source", data_source);
            return this;
        }

        public ImageMonitorBuilder withDeviceLevel(String device_level) {
            dimensions.addDimension("device_level", device_level);
            return this;
        }

        public ImageMonitorBuilder withDnsCost(double dns_cost) {
            measures.addMeasure("dns_cost", dns_cost);
            return this;
        }

        /**
         * Recorded as a string dimension, not a numeric measure.
         */
        public ImageMonitorBuilder withEngineAttemptToRetry(String engine_attempt_to_retry) {
            dimensions.addDimension("engine_attempt_to_retry", engine_attempt_to_retry);
            return this;
        }

        public ImageMonitorBuilder withErrorMsg(String error_msg) {
            dimensions.addDimension("error_msg", error_msg);
            return this;
        }

        public ImageMonitorBuilder withFileType(String file_type) {
            dimensions.addDimension("file_type", file_type);
            return this;
        }

        public ImageMonitorBuilder withHRatio(double h_ratio) {
            measures.addMeasure("h_ratio", h_ratio);
            return this;
        }

        public ImageMonitorBuilder withHttpdns(String httpdns) {
            dimensions.addDimension("httpdns", httpdns);
            return this;
        }

        public ImageMonitorBuilder withImageHeight(double image_height) {
            measures.addMeasure("image_height", image_height);
            return this;
        }

        public ImageMonitorBuilder withImageSize(double image_size) {
            measures.addMeasure("image_size", image_size);
            return this;
        }

        public ImageMonitorBuilder withImageWidth(double image_width) {
            measures.addMeasure("image_width", image_width);
            return this;
        }

        /**
         * Recorded as a number in the measures, not as a string dimension.
         */
        public ImageMonitorBuilder withIsAnimate(double is_animate) {
            measures.addMeasure("is_animate", is_animate);
            return this;
        }

        public ImageMonitorBuilder withMemorySize(double memory_size) {
            measures.addMeasure("memory_size", memory_size);
            return this;
        }

        public ImageMonitorBuilder withNetCode(String net_code) {
            dimensions.addDimension("net_code", net_code);
            return this;
        }

        public ImageMonitorBuilder withProtocol(String protocol) {
            dimensions.addDimension("protocol", protocol);
            return this;
        }

        public ImageMonitorBuilder withRequestBodyCost(double request_body_cost) {
            measures.addMeasure("request_body_cost", request_body_cost);
            return this;
        }

        public ImageMonitorBuilder withRequestCost(double request_cost) {
            measures.addMeasure("request_cost", request_cost);
            return this;
        }

        public ImageMonitorBuilder withRequestHeaderCost(double request_header_cost) {
            measures.addMeasure("request_header_cost", request_header_cost);
            return this;
        }

        public ImageMonitorBuilder withResponseBodyCost(double response_body_cost) {
            measures.addMeasure("response_body_cost", response_body_cost);
            return this;
        }

        public ImageMonitorBuilder withResponseHeaderCost(double response_header_cost) {
            measures.addMeasure("response_header_cost", response_header_cost);
            return this;
        }

        public ImageMonitorBuilder withSecureConnectCost(double secure_connect_cost) {
            measures.addMeasure("secure_connect_cost", secure_connect_cost);
            return this;
        }

        public ImageMonitorBuilder withTotalCost(double total_cost) {
            measures.addMeasure("total_cost", total_cost);
            return this;
        }

    }
}
