/*
 * Keeps track of which MQTT topics each client id is subscribed to and attaches one shared message
 * listener per client through MqttWrapperManager. subscribe and unsubscribe normalize each topic,
 * key it by client id and topic, and act only when that key is new or already known, so repeated
 * calls change nothing. The inner listener caches the latest message per kind, judges each arrival
 * against it, and drops stale ones when config flags allow. Accepted messages are logged by the
 * outer manager, discarded ones are reported together with the cached message, and every arrival
 * is offered to the tracking monitor.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mqtt.IMessageListener;
import com.calteno.open.mqtt.MqttQos;
import com.calteno.open.mqtt.message.MqttChannelMessage;
import com.calteno.open.mqtt.protobuf.ContentUpdateMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MqttSubscriptionManager {
    /**
     * When AndroidInstantRuntime.support reports a handler for a method's id, that method passes
     * its arguments to ipc$dispatch and returns that result instead of running its own body; each
     * method here starts with this check.
     */
    private static transient IpChange $ipChange;
    public static final String TAG = "c83";

    /**
     * Keyed by IntArrayUtils.buildKey of client id and normalized topic; subscribe adds entries,
     * unsubscribe and clearAll remove them.
     */
    @NonNull
    public final Map<String, MqttSubscribeRecord> subscriptions = new HashMap<>();

    /**
     * One listener per client id, created on the first registerListener and reused for every topic
     * of that client; unregisterListener leaves it in place.
     */
    @NonNull
    public final Map<String, IMessageListener> listeners = new HashMap<>();

    /** Caches the last message of each kind and discards arriving messages that are not newer. */
    public class AnchorMessageListener implements IMessageListener {
        private static transient IpChange $ipChange;

        /**
         * Last accepted message per anchor id, for message types 5 and 9; kept in bounds by
         * trimAnchorCache.
         */
        @NonNull
        public final Map<String, MqttChannelMessage> anchorMessages;

        /**
         * Keyed by message type, and messageArrived only routes type 10 here, so it holds at most
         * one entry.
         */
        @NonNull
        public final Map<Integer, MqttChannelMessage> liveEffectMessages;

        /**
         * Host of the client's network option, or empty when there is none; passed to
         * MqttLogMonitor with tracked messages.
         */
        @NonNull
        public final String ownerTag;

        /**
         * Last accepted type-4 message per action type.
         */
        @NonNull
        public final Map<Integer, MqttChannelMessage> systemMessages;

        /**
         * Picks the cache by message type and returns the entry for the matching key: action type
         * for type 4, anchor id for types 5 and 9 when the body is an AnchorBizBody, the type
         * itself for type 10. Returns null for a null message, any other type, or a key not yet
         * cached.
         */
        @Nullable
        public final MqttChannelMessage findLastMessage(@Nullable MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "48387")) {
                return (MqttChannelMessage) ipChange.ipc$dispatch("48387", new Object[]{this, message});
            }
            MqttChannelMessage lastMessage = null;
            if (message != null && message.getMsgType() == 4) {
                lastMessage = this.systemMessages.get(Integer.valueOf(message.getMsgActionType()));
            } else if (message != null && (message.getMsgType() == 5 || message.getMsgType() == 9)
                    && message.getBizObject() instanceof AnchorBizBody) {
                lastMessage = this.anchorMessages.get(((AnchorBizBody) message.getBizObject()).anchorId);
            } else if (message != null && message.getMsgType() == 10) {
                lastMessage = this.liveEffectMessages.get(Integer.valueOf(message.getMsgType()));
            }
            return lastMessage;
        }

        /** Once the anchor cache grows a quarter beyond its limit, drops the oldest entries down to the limit. */
        public final void trimAnchorCache() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "48388")) {
                ipChange.ipc$dispatch("48388", new Object[]{this});
                return;
            }
            final int anchorMessageMapSize = ConfigManager2.getInstance().getMemoryCacheCount();
            // A limit of 100 gives an upper bound of 125, so trimming starts at 126 entries and
            // removes the oldest until 100 remain; the cast truncates, so a limit of 10 gives 12.
            final int anchorMessageMapSizeUp = (int) (anchorMessageMapSize + (anchorMessageMapSize * 0.25f));
            Logger4.log(MqttSubscriptionManager.getTag(), "limitLastAnchorMessageMapSize: maxCacheSize=" + anchorMessageMapSize + " maxCacheSizeUp=" + anchorMessageMapSizeUp + " curCacheSize=" + this.anchorMessages.size());
            // A limit of zero or less also yields a bound of zero or less, which turns trimming
            // off.
            if (anchorMessageMapSizeUp <= 0 || this.anchorMessages.size() <= anchorMessageMapSizeUp) {
                return;
            }
            // Sorting a copy of the values by timestamp puts the oldest first; ties keep the map's
            // iteration order.
            List<MqttChannelMessage> list = new ArrayList<>(this.anchorMessages.values());
            Collections.sort(list, new Comparator<MqttChannelMessage>() {
                private static transient IpChange $ipChange;

                @Override
                public int compare(MqttChannelMessage first, MqttChannelMessage second) {
                    IpChange ipChange2 = $ipChange;
                    return AndroidInstantRuntime.support(ipChange2, "48386") ? ((Integer) ipChange2.ipc$dispatch("48386", new Object[]{this, first, second})).intValue() : Long.compare(first.getMsgTimestamp(), second.getMsgTimestamp());
                }
            });
            for (int i = 0; i < list.size(); i++) {
                MqttChannelMessage message = list.get(i);
                AnchorBizBody anchorBizBody = (message == null || !(message.getBizObject() instanceof AnchorBizBody)) ? null : (AnchorBizBody) message.getBizObject();
                // Size is checked before each removal, so the loop stops exactly at the limit.
                // Each value was stored under its own anchor id, so removing by that id removes
                // its entry; a value without an AnchorBizBody is skipped.
                if (this.anchorMessages.size() <= anchorMessageMapSize) {
                    break;
                } else if (anchorBizBody != null) {
                    this.anchorMessages.remove(anchorBizBody.anchorId);
                }
            }
            Logger4.log(MqttSubscriptionManager.getTag(), "limitLastAnchorMessageMapSize: maxCacheSize=" + anchorMessageMapSize + " maxCacheSizeUp=" + anchorMessageMapSizeUp + " newCacheSize=" + this.anchorMessages.size());
        }

        /**
         * Hands the message to MqttLogMonitor only when topic and message are non-null and
         * ConfigManager2 asks for tracking of this topic, type and action type.
         */
        public final void reportMessage(String topic, MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "48392")) {
                ipChange.ipc$dispatch("48392", new Object[]{this, topic, message});
            } else if (topic == null || message == null || !ConfigManager2.getInstance().shouldTrackMessage(topic, message.getMsgType(), message.getMsgActionType())) {
            } else {
                MqttLogMonitor.trackReceived(this.ownerTag, message);
            }
        }

        /**
         * A message is stale when the cached one for the same anchor is at least as new (timestamp
         * 1000 against a cached 1000 is stale) or carries update mode delete. Fresh messages with
         * an AnchorBizBody replace the entry; stale ones leave it, so once a delete is cached
         * every later message for that anchor is stale until trimming evicts it. Discarding also
         * needs isMsgOrderCheckEnabled, and trimming runs after every call, its failure not
         * changing the result.
         */
        public final boolean shouldDiscardAnchorMessage(@Nullable MqttChannelMessage lastMessage, @NonNull MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            boolean discard = false;
            if (AndroidInstantRuntime.support(ipChange, "48394")) {
                return ((Boolean) ipChange.ipc$dispatch("48394", new Object[]{this, lastMessage, message})).booleanValue();
            }
            AnchorBizBody anchorBizBody;
            boolean isStale;
            try {
                long msgTimestamp = message.getMsgTimestamp();
                anchorBizBody = message.getBizObject() instanceof AnchorBizBody ? (AnchorBizBody) message.getBizObject() : null;
                AnchorBizBody lastAnchorBizBody = (lastMessage != null && lastMessage.getBizObject() instanceof AnchorBizBody) ? (AnchorBizBody) lastMessage.getBizObject() : null;
                isStale = (lastMessage != null && lastMessage.getMsgTimestamp() >= msgTimestamp) || (lastAnchorBizBody != null && lastAnchorBizBody.updateMode == ContentUpdateMode.delete);
            } catch (Exception e) {
                // A failure while reading either message delivers the new one and skips caching
                // and trimming.
                ErrorReporter3.reportError("shouldDiscardAnchorMessage", "", e);
                return false;
            }
            try {
                // The cache is updated whatever the order-check flag says, so ordering is tracked
                // even while nothing is discarded.
                if (!isStale && anchorBizBody != null) {
                    this.anchorMessages.put(anchorBizBody.anchorId, message);
                }
                if (isStale && ConfigManager2.getInstance().isMsgOrderCheckEnabled()) {
                    discard = true;
                }
            } catch (Exception e) {
                // An exception here, such as a null anchor id rejected by the concurrent map,
                // returns the staleness alone, ignoring the flag.
                ErrorReporter3.reportError("shouldDiscardAnchorMessage", "", e);
                return isStale;
            }
            try {
                trimAnchorCache();
            } catch (Exception e) {
                ErrorReporter3.reportError("shouldDiscardAnchorMessage", "", e);
            }
            return discard;
        }

        /**
         * Caches the message under its type and delivers it when nothing is cached or it is
         * strictly newer; otherwise it is dropped only when isMsgOrderCheckForMsgTypeEnabled, a
         * different flag from the anchor check. Any exception delivers the message.
         */
        public final boolean shouldDiscardLiveEffectMessage(@Nullable MqttChannelMessage lastMessage, @NonNull MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            boolean discard = false;
            if (AndroidInstantRuntime.support(ipChange, "48397")) {
                return ((Boolean) ipChange.ipc$dispatch("48397", new Object[]{this, lastMessage, message})).booleanValue();
            }
            try {
                if (lastMessage == null || lastMessage.getMsgTimestamp() < message.getMsgTimestamp()) {
                    this.liveEffectMessages.put(Integer.valueOf(message.getMsgType()), message);
                    return false;
                }
                if (ConfigManager2.getInstance().isMsgOrderCheckForMsgTypeEnabled()) {
                    discard = true;
                }
                return discard;
            } catch (Exception e) {
                ErrorReporter3.reportError("shouldDiscardLiveEffectMessage", "", e);
                return false;
            }
        }

        /**
         * Same rule as the live-effect check but keyed by action type, so each action type is
         * ordered on its own.
         */
        public final boolean shouldDiscardSystemMessage(@Nullable MqttChannelMessage lastMessage, @NonNull MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            boolean discard = false;
            if (AndroidInstantRuntime.support(ipChange, "48399")) {
                return ((Boolean) ipChange.ipc$dispatch("48399", new Object[]{this, lastMessage, message})).booleanValue();
            }
            try {
                if (lastMessage == null || lastMessage.getMsgTimestamp() < message.getMsgTimestamp()) {
                    this.systemMessages.put(Integer.valueOf(message.getMsgActionType()), message);
                    return false;
                }
                if (ConfigManager2.getInstance().isMsgOrderCheckForMsgTypeEnabled()) {
                    discard = true;
                }
                return discard;
            } catch (Exception e) {
                ErrorReporter3.reportError("shouldDiscardSystemMessage", "", e);
                return false;
            }
        }

        /**
         * All three caches are concurrent maps, which accept no null keys or values.
         */
        public AnchorMessageListener(String ownerTag) {
            this.systemMessages = new ConcurrentHashMap<>();
            this.anchorMessages = new ConcurrentHashMap<>();
            this.liveEffectMessages = new ConcurrentHashMap<>();
            this.ownerTag = ownerTag;
        }

        /**
         * The cached predecessor is looked up first, because each shouldDiscard method replaces
         * that entry when it accepts the message. Types other than 4, 5, 9 and 10 are never
         * discarded. A discard is reported with its predecessor only when both are non-null, and
         * reportMessage runs for every arrival, kept or dropped.
         */
        @Override // com.calteno.open.mqtt.IMessageListener
        public void messageArrived(@NonNull String clientId, @NonNull String topic, @NonNull MqttChannelMessage message) {
            IpChange ipChange = $ipChange;
            boolean discard = false;
            if (AndroidInstantRuntime.support(ipChange, "48390")) {
                ipChange.ipc$dispatch("48390", new Object[]{this, clientId, topic, message});
                return;
            }
            MqttChannelMessage lastMessage = findLastMessage(message);
            if (message != null && message.getMsgType() == 4) {
                discard = shouldDiscardSystemMessage(lastMessage, message);
            } else if (message != null && (message.getMsgType() == 5 || message.getMsgType() == 9)) {
                discard = shouldDiscardAnchorMessage(lastMessage, message);
            } else if (message != null && message.getMsgType() == 10) {
                discard = shouldDiscardLiveEffectMessage(lastMessage, message);
            }
            if (!discard) {
                MqttSubscriptionManager.this.logMessageArrived(topic, message);
            } else if (lastMessage == null || message == null) {
            } else {
                MqttLogMonitor.trackMessagePair(this.ownerTag, lastMessage, message);
                ErrorReporter3.reportDiscard(lastMessage, message);
            }
            reportMessage(topic, message);
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Logs only the topic and this manager's hashCode; the message itself is unused.
     */
    public void logMessageArrived(String topic, MqttChannelMessage message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48412")) {
            ipChange.ipc$dispatch("48412", new Object[]{this, topic, message});
            return;
        }
        Logger4.i(TAG, "messageArrived:" + topic + " hashCode:" + hashCode());
    }

    /**
     * Forgets subscriptions and listeners locally without calling MqttWrapperManager, so a later
     * subscribe for the same key registers and subscribes again.
     */
    public void clearAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48409")) {
            ipChange.ipc$dispatch("48409", new Object[]{this});
            return;
        }
        this.subscriptions.clear();
        this.listeners.clear();
    }

    /**
     * Returns the multi-instance flag from ConfigManager2; no connection state is read.
     */
    public boolean isConnected() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "48411") ? ((Boolean) ipChange.ipc$dispatch("48411", new Object[]{this})).booleanValue() : ConfigManager2.getInstance().isMultiInstanceEnabled();
    }

    /**
     * Reuses the client's listener if one exists, otherwise creates one tagged with the host of
     * the client's option, or an empty tag when there is none, then adds it for this topic.
     */
    public void registerListener(@NonNull String clientId, @NonNull String topic) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48406")) {
            ipChange.ipc$dispatch("48406", new Object[]{this, clientId, topic});
            return;
        }
        IMessageListener listener = this.listeners.get(clientId);
        if (listener == null) {
            NetworkConfig option = MqttWrapperManager.getInstance().getOption(clientId);
            listener = new AnchorMessageListener(option == null ? "" : option.getHost());
            this.listeners.put(clientId, listener);
        }
        MqttWrapperManager.getInstance().addMessageListener(clientId, topic, listener);
    }

    /**
     * Does nothing for an empty client id or an empty array. Empty topic strings are skipped and a
     * key already recorded is not subscribed again, so the same topic passed twice is subscribed
     * once. For each new key the listener is attached, the record is stored with QoS LEAST_ONE,
     * then MqttWrapperManager is asked to subscribe.
     */
    public void subscribe(@NonNull String clientId, @NonNull String[] topics) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48414")) {
            ipChange.ipc$dispatch("48414", new Object[]{this, clientId, topics});
        } else if (TextUtils.isEmpty(clientId) || topics.length <= 0) {
        } else {
            for (String rawTopic : topics) {
                if (!StringUtils5.isEmpty(rawTopic)) {
                    String topic = IntArrayUtils.normalizeTopic(rawTopic);
                    String key = IntArrayUtils.buildKey(clientId, topic);
                    if (!this.subscriptions.containsKey(key)) {
                        registerListener(clientId, topic);
                        MqttSubscribeRecord mqttSubscribeRecord = new MqttSubscribeRecord(clientId, topic, MqttQos.LEAST_ONE);
                        this.subscriptions.put(key, mqttSubscribeRecord);
                        MqttWrapperManager.getInstance().subscribeTopic2(mqttSubscribeRecord, null);
                    }
                }
            }
        }
    }

    /**
     * Detaches the client's listener from this topic only; the listener stays in the map for
     * reuse, and a client without one is ignored.
     */
    public void unregisterListener(@NonNull String clientId, @NonNull String topic) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48413")) {
            ipChange.ipc$dispatch("48413", new Object[]{this, clientId, topic});
            return;
        }
        IMessageListener listener = this.listeners.get(clientId);
        if (listener == null) {
            return;
        }
        MqttWrapperManager.getInstance().removeMessageListener(clientId, topic, listener);
    }

    /**
     * Reverses subscribe for each topic whose key is recorded and ignores unknown keys; unlike
     * subscribe, empty topic strings are not skipped but normalized and looked up.
     */
    public void unsubscribe(@NonNull String clientId, @NonNull String[] topics) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48415")) {
            ipChange.ipc$dispatch("48415", new Object[]{this, clientId, topics});
        } else if (TextUtils.isEmpty(clientId) || topics.length <= 0) {
        } else {
            for (String rawTopic : topics) {
                String topic = IntArrayUtils.normalizeTopic(rawTopic);
                String key = IntArrayUtils.buildKey(clientId, topic);
                if (this.subscriptions.containsKey(key)) {
                    unregisterListener(clientId, topic);
                    MqttSubscribeRecord removed = this.subscriptions.remove(key);
                    MqttWrapperManager.getInstance().unsubscribeTopic2(removed, null);
                }
            }
        }
    }
}
