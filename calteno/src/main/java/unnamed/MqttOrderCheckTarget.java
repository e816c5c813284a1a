/*
 * Builds a monitoring target for the mqtt module's order_check point. A builder collects string
 * dimensions under fixed keys into a DimensionSet and also keeps a MeasureSet. build() then
 * creates the target through its private constructor and attaches both sets. Because that
 * constructor is private, targets can only come from the builder.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class MqttOrderCheckTarget extends MonitorTarget {

    public static class MqttOrderCheckTargetBuilder {
        /**
         * Checked first in each builder method. When AndroidInstantRuntime.support is true for
         * that method's id, ipc$dispatch receives the call and its result is returned in place of
         * the body.
         */
        private static transient IpChange $ipChange = null;
        /**
         * Both sets are created once per builder and passed to the target by build, after whatever
         * dimensions were added before that call.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        public MeasureSet measureSet = new MeasureSet();

        public static MqttOrderCheckTargetBuilder create() {
            IpChange ipChange = $ipChange;
            // A static factory that is equivalent to the constructor unless the instant runtime
            // takes the call.
            return AndroidInstantRuntime.support(ipChange, "43627") ? (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43627", new Object[0]) : new MqttOrderCheckTargetBuilder();
        }

        /**
         * build may be called more than once, and each call creates a new target and passes it the
         * builder's current sets.
         */
        public MqttOrderCheckTarget build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43623")) {
                return (MqttOrderCheckTarget) ipChange.ipc$dispatch("43623", new Object[]{this});
            }
            MqttOrderCheckTarget mqttOrderCheckTarget = new MqttOrderCheckTarget();
            mqttOrderCheckTarget.setDimensionSet(this.dimensionSet);
            mqttOrderCheckTarget.setMeasureSet(this.measureSet);
            return mqttOrderCheckTarget;
        }

        /**
         * Each setter from here on adds its argument to the dimension set under one fixed
         * snake_case key and returns this builder, so setters can be chained in any order before
         * build.
         */
        public MqttOrderCheckTargetBuilder clientId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43630")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43630", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("client_id", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder expiredMsgId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43635")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43635", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("expired_msg_id", str);
            return this;
        }

        /**
         * Timestamps are taken as strings, so callers format them before passing them in.
         */
        public MqttOrderCheckTargetBuilder expiredMsgTimestamp(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43638")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43638", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("expired_msg_timestamp", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder lastMsgId(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43641")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43641", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("last_msg_id", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder lastMsgTimestamp(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43645")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43645", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("last_msg_timestamp", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder msgActionType(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43650")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43650", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("msg_action_type", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder msgType(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43655")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43655", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("msg_type", str);
            return this;
        }

        public MqttOrderCheckTargetBuilder topic(String str) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43659")) {
                return (MqttOrderCheckTargetBuilder) ipChange.ipc$dispatch("43659", new Object[]{this, str});
            }
            this.dimensionSet.addDimension("topic", str);
            return this;
        }
    }

    /**
     * Module "mqtt", point "order_check" and noise tracking are fixed here for every target,
     * before build attaches the builder's sets.
     */
    private MqttOrderCheckTarget() {
        setModule("mqtt");
        setPoint("order_check");
        setNoiseTrack(true);
    }
}
