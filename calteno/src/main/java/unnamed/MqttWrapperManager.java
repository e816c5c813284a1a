/*
 * Keeps one MQTT client wrapper per instance id and routes incoming messages to listeners
 * registered by instance and topic. getByInstanceId creates a wrapper on demand, initialises it
 * from the option held in optionStore and attaches an InstanceMessageListener. That listener's
 * messageArrived calls dispatchToListeners on the singleton, which notifies listeners found under
 * the instance-and-topic key and then lets routeMessage track the message. subscribeTopic2 and
 * unsubscribeTopic2 keep ItemRegistry in step with the client's subscriptions, and an instance
 * with no registry entries left has its wrapper disconnected.
 */
package unnamed;

import org.eclipse.paho.client.mqttv3.MqttTopic;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mqtt.IActionListener;
import com.calteno.open.mqtt.IMessageListener;
import com.calteno.open.mqtt.IMqttEventListener;
import com.calteno.open.mqtt.IMqttWrapper;
import com.calteno.open.mqtt.MqttQos;
import com.calteno.open.mqtt.message.MqttChannelMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MqttWrapperManager {
    private static transient IpChange $ipChange;

    /**
     * Wrappers are created on first request and this class never removes them; creation happens
     * under this map's lock, so each instance id gets one wrapper.
     */
    @NonNull
    public final Map<String, IMqttWrapper> wrappersByInstanceId
            = new ConcurrentHashMap<String, IMqttWrapper>();

    /**
     * Keyed by IntArrayUtils.buildKey(instanceId, topic); the values are CopyOnWriteArrayLists, so
     * dispatch can iterate while listeners are added or removed.
     */
    @NonNull
    public final Map<String, List<IMessageListener>> listenersByKey =
            new ConcurrentHashMap<String, List<IMessageListener>>();

    /**
     * Source of each instance's connection option; when an id has no option, new wrappers for it
     * are left uninitialised.
     */
    @NonNull
    public MqttClientManager optionStore =
            new MqttClientManager();


    /**
     * INSTANCE is built when this holder class is first initialised, which the JVM does once,
     * lazily and thread-safely.
     */
    public static class SingletonHolder {
        public static final MqttWrapperManager INSTANCE = new MqttWrapperManager();

        private SingletonHolder() {

        }

        public static MqttWrapperManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Attached to each wrapper when it is created; it forwards arrivals for its own instance id to
     * the singleton's dispatch, and deliveryComplete has no action of its own.
     */
    public static class InstanceMessageListener implements IMqttEventListener {
        private static transient IpChange $ipChange;

        @NonNull
        public final String instanceId;

        public InstanceMessageListener(@NonNull final String instanceId) {
            this.instanceId = instanceId;
        }

        @Override
        public void messageArrived(String topic, MqttChannelMessage message) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13420")) {
                change.ipc$dispatch("13420", new Object[]{this, topic, message});
                return;
            }
            dispatchMessage(getInstance(), instanceId, topic, message);
        }

        @Override
        public void deliveryComplete(String topic, MqttChannelMessage message) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "13362")) {
                change.ipc$dispatch("13362", new Object[]{this, topic, message});
            }
        }


    }

    public static MqttWrapperManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13671")) {
            return (MqttWrapperManager) change.ipc$dispatch("13671", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Static bridge used by InstanceMessageListener; manager must be non-null.
     */
    public static void dispatchMessage(MqttWrapperManager manager, String instanceId, String topic, MqttChannelMessage message) {
        manager.dispatchToListeners(instanceId, topic, message);
    }

    /**
     * Private, so SingletonHolder.INSTANCE is the only instance.
     */
    private MqttWrapperManager() {
    }

    public void addMessageListener(@NonNull final String instanceId, @NonNull String topic, @NonNull final IMessageListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13526")) {
            change.ipc$dispatch("13526", new Object[]{this, instanceId, topic, listener});
            return;
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "addMessageListener instanceId=" + instanceId + " topic=" + topic);
        // The topic is normalised before validation and key building; removeMessageListener does
        // the same, so both compute one key for one topic.
        final String normalizeTopic = IntArrayUtils.normalizeTopic(topic);
        if (!validateParams(instanceId, normalizeTopic, null)) {
            ErrorReporter3.logError("MqttWrapperManager", "addMessageListener: invalid parameter. instanceId=" + instanceId + " topic=" + normalizeTopic);
            return;
        }
        String buildKey = IntArrayUtils.buildKey(instanceId, normalizeTopic);
        List<IMessageListener> list;
        // The get-or-create step runs under the map lock, so two concurrent first registrations
        // for a key cannot each install a list and drop the other's listener.
        synchronized (this.listenersByKey) {
            list = this.listenersByKey.get(buildKey);
            if (list == null) {
                List<IMessageListener> copyOnWriteArrayList = new CopyOnWriteArrayList<IMessageListener>();
                copyOnWriteArrayList.add(listener);
                this.listenersByKey.put(buildKey, copyOnWriteArrayList);
                ErrorReporter3.logDebug("MqttWrapperManager", "addMessageListener success");
                return;
            }
        }
        // An existing list is appended to outside the lock, which CopyOnWriteArrayList allows;
        // contains, which uses equals, skips a listener that is already in the list.
        if (!list.contains(listener)) {
            list.add(listener);
            ErrorReporter3.logDebug("MqttWrapperManager", "addMessageListener success");
            return;
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "addMessageListener failed, listener already exist");
    }

    @NonNull
    public final IMqttWrapper getByInstanceId(@NonNull String instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13610")) {
            return (IMqttWrapper) change.ipc$dispatch("13610", new Object[]{this, instanceId});
        }
        IMqttWrapper iMqttWrapper;
        // Lookup and creation share the map lock, so concurrent callers for one id get the same
        // wrapper. The new wrapper goes into the map before init, and it is still returned when no
        // option exists, in which case init is skipped.
        synchronized (this.wrappersByInstanceId) {
            iMqttWrapper = this.wrappersByInstanceId.get(instanceId);
            if (iMqttWrapper == null) {
                iMqttWrapper = new MqttClientWrapper();
                this.wrappersByInstanceId.put(instanceId, iMqttWrapper);
                NetworkConfig client = this.optionStore.getClient(instanceId);
                if (client != null) {
                    iMqttWrapper.init(AppContextHolder3.getContext(), client, null);
                } else {
                    ErrorReporter3.logError("MqttWrapperManager", "getByInstanceId: option is null. instanceId=" + instanceId);
                }
                // The event listener is added whether or not init ran, so arrivals for this
                // instance always reach dispatchToListeners.
                iMqttWrapper.addMqttEventListener(new InstanceMessageListener(instanceId));
            }
        }
        return iMqttWrapper;
    }

    @Nullable
    public NetworkConfig getOption(@NonNull String instanceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13727")) {
            return (NetworkConfig) change.ipc$dispatch("13727", new Object[]{this, instanceId});
        }
        return this.optionStore.getClient(instanceId);
    }

    public final void dispatchToListeners(@NonNull String instanceId, String topic, MqttChannelMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13756")) {
            change.ipc$dispatch("13756", new Object[]{this, instanceId, topic, message});
            return;
        }
        // Listeners are found by the exact instance and topic key, and null entries are skipped.
        // With no listeners the loop does not run, but routeMessage is still called.
        String buildKey = IntArrayUtils.buildKey(instanceId, topic);
        List<IMessageListener> list = this.listenersByKey.get(buildKey);
        if (!CollectionUtils3.isCollectionEmpty(list)) {
            Logger4.logInfo("MqttWrapperManager", "messageArrived instanceId=" + instanceId + " topic=" + topic + " listener.size=" + list.size());
            for (IMessageListener listener : list) {
                if (listener != null) {
                    listener.messageArrived(instanceId, topic, message);
                }
            }
        }
        routeMessage(instanceId, topic, message);
    }

    public final void routeMessage(String instanceId, String topic, MqttChannelMessage message) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13767")) {
            change.ipc$dispatch("13767", new Object[]{this, instanceId, topic, message});
            return;
        }
        // Tracking happens only for a non-null topic and message that ConfigManager2 approves by
        // topic, message type and action type; the host passed to MqttLogMonitor comes from the
        // instance's option.
        if (topic != null && message != null && ConfigManager2.getInstance().shouldTrackMessage(topic, message.getMsgType(), message.getMsgActionType())) {
            MqttLogMonitor.trackReceived(getOption(instanceId).getHost(), message);
        }
    }

    public void removeMessageListener(@NonNull String instanceId, @NonNull String topic, @NonNull IMessageListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13934")) {
            change.ipc$dispatch("13934", new Object[]{this, instanceId, topic, listener});
            return;
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "removeMessageListener instanceId=" + instanceId + " topic=" + topic);
        // Same normalisation and key as addMessageListener, so the listener is looked up in the
        // list it was added to.
        final String normalizeTopic = IntArrayUtils.normalizeTopic(topic);
        if (!validateParams(instanceId, normalizeTopic, null)) {
            ErrorReporter3.logError("MqttWrapperManager", "removeMessageListener: invalid parameter. instanceId=" + instanceId + " topic=" + normalizeTopic);
            return;
        }
        String buildKey = IntArrayUtils.buildKey(instanceId, normalizeTopic);
        List<IMessageListener> list = this.listenersByKey.get(buildKey);
        // A missing key or listener is not treated as an error, and success is logged either way;
        // a list left empty stays in the map.
        if (list != null) {
            list.remove(listener);
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "removeMessageListener success");
    }

    public void subscribeTopic2(@NonNull MqttSubscribeRecord record, @Nullable IActionListener actionListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13992")) {
            change.ipc$dispatch("13992", new Object[]{this, record, actionListener});
            return;
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "subscribeTopic record=" + record);
        String instanceId = record.instanceId;
        String topic = record.topic;
        MqttQos mqttQos = record.mqttQos;
        // Subscribing also needs a QoS that validateParams accepts; an invalid record is logged
        // and dropped, and actionListener is never called.
        if (!validateParams(instanceId, topic, mqttQos)) {
            ErrorReporter3.logError("MqttWrapperManager", "subscribeTopic: invalid parameter record=" + record);
            return;
        }
        // The record goes into ItemRegistry before the subscribe request is issued, and
        // getByInstanceId creates and initialises the wrapper if needed.
        ItemRegistry.getInstance().addItem(record);
        ErrorReporter3.logDebug("MqttWrapperManager", "subscribeTopic put record=" + record);
        // A single topic is subscribed, with its QoS code in a matching one-element array.
        getByInstanceId(instanceId).subscribeTopic(new String[]{topic}, new int[]{mqttQos.getCode()}, actionListener);
        ErrorReporter3.logDebug("MqttWrapperManager", "subscribeTopic success, record=" + record);
    }

    public void unsubscribeTopic2(@NonNull MqttSubscribeRecord record, @Nullable IActionListener actionListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14052")) {
            change.ipc$dispatch("14052", new Object[]{this, record, actionListener});
            return;
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "unsubscribeTopic record=" + record);
        if (record == null) {
            ErrorReporter3.logError("MqttWrapperManager", "unsubscribeTopic record is null");
            return;
        }
        // QoS is not checked when unsubscribing, so null is passed.
        if (!validateParams(record.instanceId, record.topic, null)) {
            ErrorReporter3.logError("MqttWrapperManager", "unsubscribeTopic: invalid parameter. record=" + record);
            return;
        }
        // After one record is removed, the client is unsubscribed only when containsItem no longer
        // finds a matching record. actionListener is not used on this path, and the client call
        // gets null.
        ItemRegistry.getInstance().removeItem(record);
        ErrorReporter3.logDebug("MqttWrapperManager", "unsubscribeTopic remove record=" + record);
        if (!ItemRegistry.getInstance().containsItem(record)) {
            getByInstanceId(record.instanceId).unsubscribeTopic(new String[]{record.topic}, null);
            ErrorReporter3.logDebug("MqttWrapperManager", "unsubscribeTopic this record=" + record);
        }
        // When ItemRegistry has no entry left under this instance id, the wrapper is disconnected
        // but stays in wrappersByInstanceId, so a later getByInstanceId returns the same object.
        if (ItemRegistry.getInstance().isKeyAbsent(record.instanceId)) {
            getByInstanceId(record.instanceId).disconnect();
            ErrorReporter3.logDebug("MqttWrapperManager", "unsubscribeTopic: this instance has no subscriptions, disconnect. record=" + record);
        }
        ErrorReporter3.logDebug("MqttWrapperManager", "unsubscribeTopic success, record=" + record);
    }

    /**
     * Returns false for an empty id or topic. Otherwise Paho checks the topic with wildcards
     * allowed, so "a/+/b" passes and "a/#/b" fails, and checks that a non-null QoS code is 0, 1 or
     * 2. Any thrown validation error is reported through AssertUtil and turned into false.
     */
    public final boolean validateParams(@Nullable String instanceId, @Nullable String topic, @Nullable MqttQos mqttQos) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "14110")) {
            return ((Boolean) change.ipc$dispatch("14110", new Object[]{this, instanceId, topic, mqttQos})).booleanValue();
        }
        if (TextUtils.isEmpty(instanceId) || TextUtils.isEmpty(topic)) {
            return false;
        }
        try {
            MqttTopic.validate(topic, true);
            if (mqttQos != null) {
                MqttMessage.validateQos(mqttQos.getCode());
            }
            return true;
        } catch (Throwable throwable) {
            AssertUtil.e(throwable);
            return false;
        }
    }
}
