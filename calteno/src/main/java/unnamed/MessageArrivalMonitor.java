/*
 * Builds one monitoring record for a message that arrived. Each with* call on the nested builder
 * adds one named dimension to the builder's DimensionSet, and build hands that set and the
 * builder's MeasureSet to a new MessageArrivalMonitor. The private constructor fixes the module to
 * "mqtt" and the point to "message_arrival" and turns noise tracking on, so every built instance
 * shares that identity and differs only in its dimensions.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class MessageArrivalMonitor extends MonitorTarget {

    public static class MessageArrivalMonitorBuilder {
        private static transient IpChange $ipChange;
        /**
         * Filled by the with* methods in call order; build passes this object, not a new one, to
         * the target's setter.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        /**
         * Nothing in this builder adds measures, so the set reaches the target as it was created.
         */
        public MeasureSet measureSet = new MeasureSet();

        /**
         * Each call gives a separate builder with its own empty sets, so two builders never share
         * dimensions.
         */
        public static MessageArrivalMonitorBuilder newBuilder() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43585")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43585", new Object[0]);
            }
            return new MessageArrivalMonitorBuilder();
        }

        public MessageArrivalMonitor build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43580")) {
                return (MessageArrivalMonitor) ipChange.ipc$dispatch("43580", new Object[]{this});
            }
            // Created through the private constructor, so module, point and noise flag are already
            // in place before the sets are attached.
            MessageArrivalMonitor target = new MessageArrivalMonitor();
            target.setDimensionSet(this.dimensionSet);
            target.setMeasureSet(this.measureSet);
            return target;
        }

        public MessageArrivalMonitorBuilder withClientId(String clientId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43587")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43587", new Object[]{this, clientId});
            }
            // Returns this so calls chain, as in newBuilder().withTopic(t).withMsgId(id).build();
            // each value goes in under a fixed key, here client_id.
            this.dimensionSet.addDimension("client_id", clientId);
            return this;
        }

        public MessageArrivalMonitorBuilder withMsgId(String msgId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43591")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43591", new Object[]{this, msgId});
            }
            this.dimensionSet.addDimension("msg_id", msgId);
            return this;
        }

        public MessageArrivalMonitorBuilder withReceivedTs(String receivedTs) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43595")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43595", new Object[]{this, receivedTs});
            }
            // Timestamps arrive as strings and are stored as given, without parsing or checking.
            this.dimensionSet.addDimension("received_ts", receivedTs);
            return this;
        }

        public MessageArrivalMonitorBuilder withSendTs(String sendTs) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43597")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43597", new Object[]{this, sendTs});
            }
            this.dimensionSet.addDimension("send_ts", sendTs);
            return this;
        }

        public MessageArrivalMonitorBuilder withTopic(String topic) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "43601")) {
                return (MessageArrivalMonitorBuilder) ipChange.ipc$dispatch("43601", new Object[]{this, topic});
            }
            this.dimensionSet.addDimension("topic", topic);
            return this;
        }
    }

    /**
     * Private, so instances can only come from the builder.
     */
    private MessageArrivalMonitor() {
        setModule("mqtt");
        setPoint("message_arrival");
        setNoiseTrack(true);
    }
}
