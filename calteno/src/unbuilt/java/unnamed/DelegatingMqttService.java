/*
 * Implements IMqttService by forwarding each call, with its arguments unchanged, to whatever
 * service the volatile delegate field holds. That field can be swapped or cleared through
 * setDelegate at any time. Every forwarding method reads the field once into a local, checks it
 * for null and calls through that local. With no delegate, void methods do nothing and the others
 * return fixed values: Status.NO_RESULT, null, 0, the empty string or false. Exceptions thrown by
 * the delegate propagate unchanged.
 */
package unnamed;

import androidx.annotation.Nullable;

import org.eclipse.paho.android.service.IMqttService;
import org.eclipse.paho.android.service.MqttTraceHandler;
import org.eclipse.paho.android.service.Status;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.MqttSecurityException;

public final class DelegatingMqttService implements IMqttService {
    /**
     * volatile, so a delegate set on one thread is seen by calls on other threads. While it is
     * null, calls are dropped or answered with defaults.
     */
    @Nullable
    public volatile IMqttService delegate;

    @Nullable
    public IMqttService getDelegate() {
        return this.delegate;
    }

    /**
     * Takes effect from the next call that reads the field. A call that has already loaded the old
     * service finishes on that one.
     */
    public void setDelegate(@Nullable IMqttService delegate) {
        this.delegate = delegate;
    }

    @Override
    public Status acknowledgeMessageArrival(@Nullable String clientHandle, @Nullable String id) {
        // Read once into a local. Checking this.delegate and then reading it again for the call
        // could see null if setDelegate(null) ran in between, giving a NullPointerException.
        IMqttService service = this.delegate;
        // With no delegate the answer is Status.NO_RESULT, not an error status.
        return service != null ? service.acknowledgeMessageArrival(clientHandle, id) : Status.NO_RESULT;
    }

    @Override
    public void close(@Nullable String clientHandle) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.close(clientHandle);
        }
    }

    @Override
    public void connect(@Nullable String clientHandle, ConnectionOptions options, @Nullable String invocationContext, @Nullable String activityToken) throws MqttSecurityException, MqttException {
        IMqttService service = this.delegate;
        if (service != null) {
            service.connect(clientHandle, options, invocationContext, activityToken);
        }
    }

    @Override
    public void deleteBufferedMessage(@Nullable String clientHandle, int bufferIndex) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.deleteBufferedMessage(clientHandle, bufferIndex);
        }
    }

    @Override
    public void disconnect(@Nullable String clientHandle, @Nullable String invocationContext, @Nullable String activityToken) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.disconnect(clientHandle, invocationContext, activityToken);
        }
    }

    @Override
    @Nullable
    public MessagePayload getBufferedMessage(@Nullable String clientHandle, int bufferIndex) {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.getBufferedMessage(clientHandle, bufferIndex);
        }
        // Callers get null while no delegate is set.
        return null;
    }

    @Override
    public int getBufferedMessageCount(@Nullable String clientHandle) {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.getBufferedMessageCount(clientHandle);
        }
        // With no delegate, the count is 0.
        return 0;
    }

    @Override
    public String getClient(@Nullable String serverUri, @Nullable String clientId, @Nullable String contextId, @Nullable MqttClientPersistence persistence) {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.getClient(serverUri, clientId, contextId, persistence);
        }
        // With no delegate, the handle returned is the empty string, which no delegate issued.
        return "";
    }

    @Override
    @Nullable
    public IMqttDeliveryToken[] getPendingDeliveryTokens(@Nullable String clientHandle) {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.getPendingDeliveryTokens(clientHandle);
        }
        return null;
    }

    @Override
    public boolean isConnected(@Nullable String clientHandle) {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.isConnected(clientHandle);
        }
        // No delegate means not connected.
        return false;
    }

    @Override
    public boolean isOnline() {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.isOnline();
        }
        // No delegate means offline.
        return false;
    }

    @Override
    public boolean isTraceEnabled() {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.isTraceEnabled();
        }
        // Tracing reports off while no delegate is set.
        return false;
    }

    @Override
    @Nullable
    public IMqttDeliveryToken publish(@Nullable String clientHandle, @Nullable String topic, byte[] payload, int qos, boolean retained, @Nullable String invocationContext, @Nullable String activityToken) throws MqttPersistenceException, MqttException {
        IMqttService service = this.delegate;
        if (service != null) {
            return service.publish(clientHandle, topic, payload, qos, retained, invocationContext, activityToken);
        }
        return null;
    }

    @Override
    public void setBufferOpts(@Nullable String clientHandle, BufferOptions bufferOpts) {
        IMqttService service = this.delegate;
        if (service != null) {
            // bufferOpts is handed over as given; with no delegate the options are dropped, not
            // kept for a later delegate.
            service.setBufferOpts(clientHandle, bufferOpts);
        }
    }

    @Override
    public void setTraceCallbackId(@Nullable String traceCallbackId) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.setTraceCallbackId(traceCallbackId);
        }
    }

    @Override
    public void setTraceEnabled(boolean traceEnabled) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.setTraceEnabled(traceEnabled);
        }
    }

    @Override
    public void subscribe(@Nullable String clientHandle, @Nullable String topic, int qos, @Nullable String invocationContext, @Nullable String activityToken) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.subscribe(clientHandle, topic, qos, invocationContext, activityToken);
        }
    }

    @Override
    public void traceDebug(@Nullable String tag, @Nullable String message) {
        // IMqttService is assignable to MqttTraceHandler, so the same field serves the trace
        // calls. With a null delegate the trace line is dropped.
        MqttTraceHandler traceHandler = this.delegate;
        if (traceHandler != null) {
            traceHandler.traceDebug(tag, message);
        }
    }

    @Override
    public void traceError(@Nullable String tag, @Nullable String message) {
        MqttTraceHandler traceHandler = this.delegate;
        if (traceHandler != null) {
            traceHandler.traceError(tag, message);
        }
    }

    @Override
    public void traceException(@Nullable String tag, @Nullable String message, @Nullable Exception exception) {
        MqttTraceHandler traceHandler = this.delegate;
        if (traceHandler != null) {
            traceHandler.traceException(tag, message, exception);
        }
    }

    @Override
    public void unsubscribe(@Nullable String clientHandle, @Nullable String topic, @Nullable String invocationContext, @Nullable String activityToken) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.unsubscribe(clientHandle, topic, invocationContext, activityToken);
        }
    }

    @Override
    public void disconnect(@Nullable String clientHandle, long quiesceTimeout, @Nullable String invocationContext, @Nullable String activityToken) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.disconnect(clientHandle, quiesceTimeout, invocationContext, activityToken);
        }
    }

    @Override
    @Nullable
    public IMqttDeliveryToken publish(@Nullable String clientHandle, @Nullable String topic, MessagePayload message, @Nullable String invocationContext, @Nullable String activityToken) throws MqttPersistenceException, MqttException {
        // Same fallback as the byte-array publish: null, and no send, when no delegate is set.
        IMqttService service = this.delegate;
        if (service != null) {
            return service.publish(clientHandle, topic, message, invocationContext, activityToken);
        }
        return null;
    }

    @Override
    public void subscribe(@Nullable String clientHandle, @Nullable String[] topics, @Nullable int[] qos, @Nullable String invocationContext, @Nullable String activityToken) {
        // The topics and qos arrays are passed on as the same objects, without copying; no check
        // here that their lengths match.
        IMqttService service = this.delegate;
        if (service != null) {
            service.subscribe(clientHandle, topics, qos, invocationContext, activityToken);
        }
    }

    @Override
    public void unsubscribe(@Nullable String clientHandle, @Nullable String[] topics, @Nullable String invocationContext, @Nullable String activityToken) {
        IMqttService service = this.delegate;
        if (service != null) {
            service.unsubscribe(clientHandle, topics, invocationContext, activityToken);
        }
    }

    @Override
    public void subscribe(@Nullable String clientHandle, @Nullable String[] topics, @Nullable int[] qos, @Nullable String invocationContext, @Nullable String activityToken, @Nullable IMqttMessageListener[] messageListeners) {
        // The messageListeners array goes to the delegate alongside topics and qos, again without
        // copying.
        IMqttService service = this.delegate;
        if (service != null) {
            service.subscribe(clientHandle, topics, qos, invocationContext, activityToken, messageListeners);
        }
    }
}
