package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * Monitoring target for network API calls. Instances come only from ApiMonitorBuilder.build(),
 * because the constructor is private.
 */
public class ApiMonitor extends MonitorTarget {

    /**
     * Every instance has module "network", point "api" and noise tracking switched on. Callers
     * cannot override these through the builder.
     */
    private ApiMonitor() {
        this.setModule("network");
        this.setPoint("api");
        this.setNoiseTrack(true);
    }

    /**
     * Fluent builder. Each withX call records one key: String arguments go into dimensionSet and
     * double arguments go into measureSet. Calling the same withX twice passes the same key to
     * addDimension or addMeasure again.
     */
    public static class ApiMonitorBuilder {

        /**
         * These sets are created once per builder. build() hands over these same instances instead
         * of fresh ones, so a builder reused after build() keeps adding to the sets it already
         * passed on.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        /**
        * 是否在后台
        * @param background 后台
        * @return this
        */
        public ApiMonitorBuilder withBackground(String background) {
            // The key strings used in these methods are the names the values are recorded under.
            // Changing one splits a metric from data already recorded under the old name.
            dimensionSet.addDimension("background", background);
            return this;
        }
        /**
        * bizCode
        * @param biz_code bizCode
        * @return this
        */
        public ApiMonitorBuilder withBizCode(String biz_code) {
            dimensionSet.addDimension("biz_code", biz_code);
            return this;
        }
        /**
        * 调用结束事件
        * @param call_end 调用结束事件
        * @return this
        */
        public ApiMonitorBuilder withCallEnd(double call_end) {
            // This and the other double-valued withX methods record measures, not dimensions.
            // Passing a timing or size as a String would put it on the wrong side.
            measureSet.addMeasure("call_end", call_end);
            return this;
        }
        /**
        * 调用错误类型
        * @param call_error_class 调用错误类型
        * @return this
        */
        public ApiMonitorBuilder withCallErrorClass(String call_error_class) {
            dimensionSet.addDimension("call_error_class", call_error_class);
            return this;
        }
        /**
        * 调用错误信息
        * @param call_error_msg 调用错误信息
        * @return this
        */
        public ApiMonitorBuilder withCallErrorMsg(String call_error_msg) {
            dimensionSet.addDimension("call_error_msg", call_error_msg);
            return this;
        }
        /**
        * 调用重试情况
        * @param call_retry 调用重试情况
        * @return this
        */
        public ApiMonitorBuilder withCallRetry(String call_retry) {
            dimensionSet.addDimension("call_retry", call_retry);
            return this;
        }
        /**
        * 返回码
        * @param code 返回码
        * @return this
        */
        public ApiMonitorBuilder withCode(String code) {
            dimensionSet.addDimension("code", code);
            return this;
        }
        /**
        * 连接错误信息
        * @param connect_error_msg 连接错误信息
        * @return this
        */
        public ApiMonitorBuilder withConnectErrorMsg(String connect_error_msg) {
            dimensionSet.addDimension("connect_error_msg", connect_error_msg);
            return this;
        }
        /**
        * 连接IP
        * @param connect_ip 连接IP
        * @return this
        */
        public ApiMonitorBuilder withConnectIp(String connect_ip) {
            dimensionSet.addDimension("connect_ip", connect_ip);
            return this;
        }
        /**
        * 连接建立耗时
        * @param connection_cost 连接建立耗时
        * @return this
        */
        public ApiMonitorBuilder withConnectionCost(double connection_cost) {
            measureSet.addMeasure("connection_cost", connection_cost);
            return this;
        }
        /**
        * DNS耗时
        * @param dns_cost DNS耗时
        * @return this
        */
        public ApiMonitorBuilder withDnsCost(double dns_cost) {
            measureSet.addMeasure("dns_cost", dns_cost);
            return this;
        }
        /**
        * 网络层重试情况
        * @param eng_retry 网络层重试情况
        * @return this
        */
        public ApiMonitorBuilder withEngRetry(String eng_retry) {
            dimensionSet.addDimension("eng_retry", eng_retry);
            return this;
        }
        /**
        * 是否超时
        * @param is_timeout 是否超时
        * @return this
        */
        public ApiMonitorBuilder withIsTimeout(String is_timeout) {
            // Timeout state is taken as a String and stored as a dimension, not as a boolean.
            dimensionSet.addDimension("is_timeout", is_timeout);
            return this;
        }
        /**
        * 消息
        * @param message 消息
        * @return this
        */
        public ApiMonitorBuilder withMessage(String message) {
            dimensionSet.addDimension("message", message);
            return this;
        }
        /**
        * mtop错误码
        * @param mtop_code mtop错误码
        * @return this
        */
        public ApiMonitorBuilder withMtopCode(String mtop_code) {
            dimensionSet.addDimension("mtop_code", mtop_code);
            return this;
        }
        /**
        * Nagle算法禁用
        * @param no_delay Nagle算法禁用
        * @return this
        */
        public ApiMonitorBuilder withNoDelay(String no_delay) {
            dimensionSet.addDimension("no_delay", no_delay);
            return this;
        }
        /**
        * 网络协议
        * @param protocol 网络协议
        * @return this
        */
        public ApiMonitorBuilder withProtocol(String protocol) {
            dimensionSet.addDimension("protocol", protocol);
            return this;
        }
        /**
        * 使用代理
        * @param proxy 使用代理
        * @return this
        */
        public ApiMonitorBuilder withProxy(String proxy) {
            dimensionSet.addDimension("proxy", proxy);
            return this;
        }
        /**
        * request-body耗时
        * @param request_body_cost request-body耗时
        * @return this
        */
        public ApiMonitorBuilder withRequestBodyCost(double request_body_cost) {
            measureSet.addMeasure("request_body_cost", request_body_cost);
            return this;
        }
        /**
        * request-body请求大小
        * @param request_body_size request-body请求大小
        * @return this
        */
        public ApiMonitorBuilder withRequestBodySize(double request_body_size) {
            measureSet.addMeasure("request_body_size", request_body_size);
            return this;
        }
        /**
        * 请求来源
        * @param request_from 请求来源
        * @return this
        */
        public ApiMonitorBuilder withRequestFrom(String request_from) {
            dimensionSet.addDimension("request_from", request_from);
            return this;
        }
        /**
        * request_header耗时
        * @param request_header_cost request_header耗时
        * @return this
        */
        public ApiMonitorBuilder withRequestHeaderCost(double request_header_cost) {
            measureSet.addMeasure("request_header_cost", request_header_cost);
            return this;
        }
        /**
        * request-header内容
        * @param request_headers request-header内容
        * @return this
        */
        public ApiMonitorBuilder withRequestHeaders(String request_headers) {
            dimensionSet.addDimension("request_headers", request_headers);
            return this;
        }
        /**
        * response-body耗时
        * @param response_body_cost response-body耗时
        * @return this
        */
        public ApiMonitorBuilder withResponseBodyCost(double response_body_cost) {
            measureSet.addMeasure("response_body_cost", response_body_cost);
            return this;
        }
        /**
        * response_header耗时
        * @param response_header_cost response_header耗时
        * @return this
        */
        public ApiMonitorBuilder withResponseHeaderCost(double response_header_cost) {
            measureSet.addMeasure("response_header_cost", response_header_cost);
            return this;
        }
        /**
        * response大小
        * @param response_size response大小
        * @return this
        */
        public ApiMonitorBuilder withResponseSize(double response_size) {
            measureSet.addMeasure("response_size", response_size);
            return this;
        }
        /**
        * secure-connection耗时
        * @param secure_connect_cost secure-connection耗时
        * @return this
        */
        public ApiMonitorBuilder withSecureConnectCost(double secure_connect_cost) {
            measureSet.addMeasure("secure_connect_cost", secure_connect_cost);
            return this;
        }
        /**
        * url
        * @param url url
        * @return this
        */
        public ApiMonitorBuilder withUrl(String url) {
            dimensionSet.addDimension("url", url);
            return this;
        }

        /**
         * Each call returns an independent builder with empty sets.
         */
        public static ApiMonitorBuilder create() {
            return new ApiMonitorBuilder();
        }

        /**
         * The monitor is built with whatever has been recorded so far. Keys never set are simply
         * absent from the sets.
         */
        public ApiMonitor build() {
            ApiMonitor monitorTarget = new ApiMonitor();
            monitorTarget.setDimensionSet(dimensionSet);
            monitorTarget.setMeasureSet(measureSet);
            return monitorTarget;
        }
    }
}
