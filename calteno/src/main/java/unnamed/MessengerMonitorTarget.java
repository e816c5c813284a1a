/*
 * Builds monitoring targets for the messenger module. A fresh builder collects message attributes
 * as string dimensions. Its build() hands the builder's dimension and measure sets to a new target
 * whose module, point and noise-track flag are fixed. Every method first passes its own string key
 * to AndroidInstantRuntime.support, and only when that returns true forwards the call and its
 * arguments to $ipChange instead of running the local body.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * Instances come only from MessengerMonitorBuilder.build(), since the constructor is private;
 * module and point are both "messenger" whatever the builder holds.
 */
public class MessengerMonitorTarget extends MonitorTarget {
    private MessengerMonitorTarget() {
        this.setModule("messenger");
        this.setPoint("messenger");
        this.setNoiseTrack(true);
    }

    /**
     * Fluent builder: each setter records one dimension under a fixed snake_case key and returns
     * this, so calls chain, e.g. newBuilder().setMsgId(id).setSource(src).build().
     */
    public static class MessengerMonitorBuilder {
        /**
         * Static and shared by all builders; a method's local body runs whenever
         * AndroidInstantRuntime.support returns false for that method's key.
         */
        private static transient IpChange $ipChange;
        public DimensionSet dimensionSet = new DimensionSet();
        /**
         * No setter fills the measure set, so callers that need measures add them to this public
         * field before calling build().
         */
        public MeasureSet measureSet = new MeasureSet();

        public MessengerMonitorBuilder() {
        }

        public static MessengerMonitorBuilder newBuilder() {
            IpChange change = $ipChange;
            return AndroidInstantRuntime.support(change, "6167") ? (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6167", new Object[0]) : new MessengerMonitorBuilder();
        }

        /**
         * Passes this builder's own set objects to the target rather than creating new ones here;
         * whether the target keeps or copies them depends on its setters.
         */
        public MessengerMonitorTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "6158")) {
                return (MessengerMonitorTarget)$ipChange.ipc$dispatch("6158", new Object[]{this});
            } else {
                MessengerMonitorTarget messengerMonitorTarget = new MessengerMonitorTarget();
                messengerMonitorTarget.setDimensionSet(this.dimensionSet);
                messengerMonitorTarget.setMeasureSet(this.measureSet);
                return messengerMonitorTarget;
            }
        }

        /**
         * Adds the value under "biz_id"; the other setters follow the same pattern with their own
         * keys, e.g. setMsgId uses "msg_id" and setUserIds uses "user_ids".
         */
        public MessengerMonitorBuilder setBizId(String bizId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6177")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6177", new Object[]{this, bizId});
            } else {
                this.dimensionSet.addDimension("biz_id", bizId);
                return this;
            }
        }

        public MessengerMonitorBuilder setBizPayload(String bizPayload) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6185")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6185", new Object[]{this, bizPayload});
            } else {
                this.dimensionSet.addDimension("biz_payload", bizPayload);
                return this;
            }
        }

        public MessengerMonitorBuilder setBizType(String bizType) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6334")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6334", new Object[]{this, bizType});
            } else {
                this.dimensionSet.addDimension("biz_type", bizType);
                return this;
            }
        }

        public MessengerMonitorBuilder setMsgId(String msgId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6429")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6429", new Object[]{this, msgId});
            } else {
                this.dimensionSet.addDimension("msg_id", msgId);
                return this;
            }
        }

        /**
         * The interval is taken as a string like every other dimension value, so any number must
         * be formatted by the caller first.
         */
        public MessengerMonitorBuilder setRandomInterval(String randomInterval) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6501")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6501", new Object[]{this, randomInterval});
            } else {
                this.dimensionSet.addDimension("random_interval", randomInterval);
                return this;
            }
        }

        public MessengerMonitorBuilder setReceivedTime(String receivedTime) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6582")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6582", new Object[]{this, receivedTime});
            } else {
                this.dimensionSet.addDimension("received_time", receivedTime);
                return this;
            }
        }

        public MessengerMonitorBuilder setSource(String source) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6595")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6595", new Object[]{this, source});
            } else {
                this.dimensionSet.addDimension("source", source);
                return this;
            }
        }

        public MessengerMonitorBuilder setUserIds(String userIds) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6609")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6609", new Object[]{this, userIds});
            } else {
                this.dimensionSet.addDimension("user_ids", userIds);
                return this;
            }
        }

        /**
         * Like the other setters it neither checks nor trims the value, so null or empty strings
         * reach addDimension as given.
         */
        public MessengerMonitorBuilder setVersion(String version) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change,  "6687")) {
                return (MessengerMonitorBuilder)$ipChange.ipc$dispatch("6687", new Object[]{this, version});
            } else {
                this.dimensionSet.addDimension("version", version);
                return this;
            }
        }
    }
}
