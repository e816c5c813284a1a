/*
 * Builds MQTT monitoring records: a builder collects named string dimensions such as scene, status
 * and error details, and build() wraps them in a target already tagged with the mqtt module, its
 * point name and noise tracking turned on. Because the constructor is private, targets can only
 * come from the builder.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * MQTT 监控点
 */
public class MqttMonitorTarget extends MonitorTarget {

    /**
     * Fixes the module, point and noise-track flag for every instance, so callers supply only
     * dimensions and measures.
     */
    private MqttMonitorTarget() {
        super();
        setModule("mqtt");
        setPoint(MqttMonitorTarget.POINT_MQTT_MONITOR_TARGET);
        setNoiseTrack(true);
    }

    private static final String POINT_MQTT_MONITOR_TARGET = "mqtt_monitor";

    /**
     * Each with* method adds one dimension under a fixed key and returns the builder, so calls can
     * chain straight after create().
     */
    public static class MqttMonitorBuilder {

        public DimensionSet dimensionSet;
        /**
         * No builder method fills this set; because it is public, any measures must be added to it
         * directly before build().
         */
        public MeasureSet measureSet;

        /**
         * 业务场景
         *
         * @param scene 场景
         * @return 构建器对象
         */
        public MqttMonitorBuilder withScene(String scene) {
            dimensionSet.addDimension("scene", scene);
            return this;
        }

        /**
         * 状态
         *
         * @param status 状态
         * @return 构建器对象
         */
        public MqttMonitorBuilder withStatus(String status) {
            dimensionSet.addDimension("status", status);
            return this;
        }

        /**
         * 错误code
         *
         * @param errorCode 错误码
         * @return 构建器对象
         */
        public MqttMonitorBuilder withErrorCode(String errorCode) {
            dimensionSet.addDimension("error_code", errorCode);
            return this;
        }

        /**
         * 错误消息
         *
         * @param errorMsg 错误消息
         * @return 构建器对象
         */
        public MqttMonitorBuilder withErrorMsg(String errorMsg) {
            dimensionSet.addDimension("error_msg", errorMsg);
            return this;
        }

        public MqttMonitorBuilder() {
            dimensionSet = new DimensionSet();
            measureSet = new MeasureSet();
        }

        /**
         * Creates a new target on every call and gives it the builder's current dimension and
         * measure sets.
         */
        public MqttMonitorTarget build() {
            final MqttMonitorTarget mqttMonitorTarget = new MqttMonitorTarget();
            mqttMonitorTarget.setDimensionSet(dimensionSet);
            mqttMonitorTarget.setMeasureSet(measureSet);
            return mqttMonitorTarget;
        }

        public static MqttMonitorBuilder create() {
            return new MqttMonitorBuilder();
        }
    }
}
